/*
 * Click listener that forwards every click to the activity's onPhoneFindClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ForgetPasswordPhoneFindClick implements View.OnClickListener {

	private final ForgetPasswordActivity_ activity;

	ForgetPasswordPhoneFindClick(ForgetPasswordActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onPhoneFindClick();
	}
}
