/*
 * Forwards each click to onExistingAccountClick on the email-bind activity held since
 * construction, ignoring the view.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindExistingAccountClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindExistingAccountClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onExistingAccountClick();
	}
}
