/*
 * Click listener that forwards every click to the activity's openForgetPassword, ignoring which
 * view was clicked at all.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginOpenForgetPasswordClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginOpenForgetPasswordClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.openForgetPassword();
	}
}
