/*
 * Passes each click through to onSubmitClicked of the email-bind activity it holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindSubmitClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindSubmitClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onSubmitClicked();
	}
}
