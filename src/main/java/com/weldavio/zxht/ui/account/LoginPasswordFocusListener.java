/*
 * Shows the password field's clear icon only while the field has focus and holds non-blank text,
 * and in that case moves the cursor to the end.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

import com.weldavio.zxht.util.StringUtils2;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {

	private final LoginActivity activity;

	LoginPasswordFocusListener(LoginActivity activity) {

		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {

		// The text is trimmed, so a field holding only spaces counts as empty and keeps the clear
		// icon hidden.
		String phoneNumber = this.activity.passwordInput.getText().toString().trim();

		if (!hasFocus) {
			this.activity.passwordClearIcon.setVisibility(View.GONE);
		} else if (StringUtils2.isEmpty(phoneNumber) && hasFocus) {
			this.activity.passwordClearIcon.setVisibility(View.GONE);
		} else if (!StringUtils2.isEmpty(phoneNumber) && hasFocus) {
			this.activity.passwordClearIcon.setVisibility(View.VISIBLE);
			this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
		}
	}
}
