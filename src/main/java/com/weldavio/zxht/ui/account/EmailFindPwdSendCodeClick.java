/*
 * Routes each click on its view to onSendCodeClicked of the held find-password activity instance.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailFindPwdSendCodeClick implements View.OnClickListener {
	final EmailFindPwdActivity_ activity;

	EmailFindPwdSendCodeClick(EmailFindPwdActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.onSendCodeClicked();
	}
}
