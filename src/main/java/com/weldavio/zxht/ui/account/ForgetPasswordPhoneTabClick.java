/*
 * Click listener that forwards every click to the activity's onPhoneTabClick; the clicked view is
 * ignored and nothing else is kept, either.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ForgetPasswordPhoneTabClick implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordPhoneTabClick(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		this.activity.onPhoneTabClick();
	}
}
