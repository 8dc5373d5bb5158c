/*
 * Click listener that forwards every click to the activity's onTermsClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailRegisterTermsClick implements View.OnClickListener {

	private final EmailRegisterActivity_ activity;

	EmailRegisterTermsClick(EmailRegisterActivity_ activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		this.activity.onTermsClick();
	}
}
