/*
 * Sends every click on the attached view to onNewAccountClick of the email-bind activity it was
 * given.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindNewAccountClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindNewAccountClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onNewAccountClick();
	}
}
