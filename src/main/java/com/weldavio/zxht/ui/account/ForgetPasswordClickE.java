package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onEmailTabClick on every click.
 */
class ForgetPasswordClickE implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordClickE(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onEmailTabClick();
	}
}
