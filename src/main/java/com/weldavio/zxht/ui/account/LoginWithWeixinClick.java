/*
 * Click listener that forwards every click to the activity's loginWithWeixin, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginWithWeixinClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginWithWeixinClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.loginWithWeixin();
	}
}
