/*
 * Click listener that forwards every click to the activity's clearPassword, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginClearPasswordClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginClearPasswordClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.clearPassword();
	}
}
