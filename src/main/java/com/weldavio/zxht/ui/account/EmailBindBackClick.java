/*
 * Hands every click, from whichever view it is set on, to onBackClicked of the email-bind
 * activity.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindBackClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindBackClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackClicked();
	}
}
