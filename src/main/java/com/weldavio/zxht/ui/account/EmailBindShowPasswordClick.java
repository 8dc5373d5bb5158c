/*
 * Forwards every click to onShowPasswordClicked on the email-bind activity passed to its
 * constructor, ignoring the view.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindShowPasswordClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindShowPasswordClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onShowPasswordClicked();
	}
}
