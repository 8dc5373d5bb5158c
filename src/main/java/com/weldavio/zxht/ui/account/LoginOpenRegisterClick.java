/*
 * Click listener that forwards every click to the activity's openRegister, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginOpenRegisterClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginOpenRegisterClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.openRegister();
	}
}
