/*
 * Delegates each click on the attached view to onSendCodeClick of the registration activity it
 * holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailRegisterSendCodeClick implements View.OnClickListener {
	final EmailRegisterActivity_ activity;

	EmailRegisterSendCodeClick(EmailRegisterActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.onSendCodeClick();
	}
}
