/*
 * Passes every click through to onSubmitClicked on the find-password activity supplied to the
 * constructor.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailFindPwdSubmitClick implements View.OnClickListener {
	final EmailFindPwdActivity_ activity;

	EmailFindPwdSubmitClick(EmailFindPwdActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.onSubmitClicked();
	}
}
