package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's loginWithWeixin on every click.
 */
class LoginClickJ implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginClickJ(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.loginWithWeixin();
	}
}
