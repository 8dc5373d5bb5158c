/*
 * Shows the account field's clear icon only while the field has focus and holds non-blank text,
 * and in that case moves the cursor to the end.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

import com.weldavio.zxht.util.StringUtils2;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {

	private final LoginActivity activity;

	LoginPhoneFocusListener(LoginActivity activity) {

		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {

		// The text is trimmed, so a field holding only spaces counts as empty and keeps the clear
		// icon hidden.
		String phoneNumber = this.activity.accountInput.getText().toString().trim();

		if (!hasFocus) {
			this.activity.accountClearIcon.setVisibility(View.GONE);
		} else if (StringUtils2.isEmpty(phoneNumber) && hasFocus) {
			this.activity.accountClearIcon.setVisibility(View.GONE);
		} else if (!StringUtils2.isEmpty(phoneNumber) && hasFocus) {
			this.activity.accountClearIcon.setVisibility(View.VISIBLE);
			this.activity.accountInput.setSelection(this.activity.accountInput.length());
		}
	}
}
