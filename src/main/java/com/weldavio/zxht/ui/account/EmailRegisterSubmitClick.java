/*
 * Click listener that forwards every click to the activity's onRegisterClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailRegisterSubmitClick implements View.OnClickListener {

	private final EmailRegisterActivity_ activity;

	EmailRegisterSubmitClick(EmailRegisterActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onRegisterClick();
	}
}
