package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's openForgetPassword on every click.
 */
class LoginClickF implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginClickF(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.openForgetPassword();
	}
}
