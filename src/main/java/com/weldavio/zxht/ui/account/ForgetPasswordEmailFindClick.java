/*
 * Click listener that forwards every click to the activity's onEmailFindClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ForgetPasswordEmailFindClick implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordEmailFindClick(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		this.activity.onEmailFindClick();
	}
}
