package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onPhoneFindClick on every click.
 */
class ForgetPasswordClickC implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordClickC(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onPhoneFindClick();
	}
}
