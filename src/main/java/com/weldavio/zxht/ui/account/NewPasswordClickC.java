package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's submitNewPassword on every click.
 */
class NewPasswordClickC implements View.OnClickListener {

	private final NewPasswordActivity_ activity;

	NewPasswordClickC(NewPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.submitNewPassword();
	}
}
