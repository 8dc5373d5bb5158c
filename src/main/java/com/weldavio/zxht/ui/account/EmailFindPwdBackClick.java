/*
 * Sends each click on the attached view to onBackClicked of the find-password activity it holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailFindPwdBackClick implements View.OnClickListener {
	final EmailFindPwdActivity_ activity;

	EmailFindPwdBackClick(EmailFindPwdActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.onBackClicked();
	}
}
