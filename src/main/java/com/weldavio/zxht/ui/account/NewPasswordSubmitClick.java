/*
 * Click listener that forwards every click to the activity's submitNewPassword, ignoring which
 * view was clicked at all.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class NewPasswordSubmitClick implements View.OnClickListener {

	private final NewPasswordActivity_ activity;

	NewPasswordSubmitClick(NewPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.submitNewPassword();
	}
}
