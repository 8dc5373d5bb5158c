/*
 * Click listener that forwards every click to the activity's login, ignoring the clicked view.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class LoginSubmitClick implements View.OnClickListener {

	private final LoginActivity_ activity;

	LoginSubmitClick(LoginActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.login();
	}
}
