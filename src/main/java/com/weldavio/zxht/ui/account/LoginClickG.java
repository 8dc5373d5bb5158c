package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's login on every click.
 */
class LoginClickG implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginClickG(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.login();
	}
}
