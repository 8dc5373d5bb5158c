/*
 * Click listener that forwards every click to the activity's clearAccount, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginClearAccountClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginClearAccountClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.clearAccount();
	}
}
