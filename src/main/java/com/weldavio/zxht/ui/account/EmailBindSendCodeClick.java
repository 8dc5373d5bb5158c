/*
 * Routes each click, regardless of the view argument, to the email-bind activity's
 * onSendCodeClicked method.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindSendCodeClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindSendCodeClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onSendCodeClicked();
	}
}
