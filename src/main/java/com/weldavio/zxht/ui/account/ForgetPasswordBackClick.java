/*
 * Click listener that forwards every click to the activity's onBackClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ForgetPasswordBackClick implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordBackClick(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onBackClick();
	}
}
