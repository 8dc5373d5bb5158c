/*
 * Click listener that forwards every click to the activity's loginWithQq, ignoring the clicked
 * view.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginWithQqClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginWithQqClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.loginWithQq();
	}
}
