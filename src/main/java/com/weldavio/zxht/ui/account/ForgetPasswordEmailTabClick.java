/*
 * Click listener that forwards every click to the activity's onEmailTabClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ForgetPasswordEmailTabClick implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordEmailTabClick(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onEmailTabClick();
	}
}
