/*
 * Click listener that forwards every click to the activity's loginWithWeibo, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginWithWeiboClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginWithWeiboClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.loginWithWeibo();
	}
}
