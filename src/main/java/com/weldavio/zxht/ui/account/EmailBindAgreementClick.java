/*
 * Forwards every click, whatever view fires it, to onAgreeToggleClicked on the activity given at
 * construction.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailBindAgreementClick implements View.OnClickListener {
	final EmailBindAccountActivity_ activity;

	EmailBindAgreementClick(EmailBindAccountActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View arg0) {
		activity.onAgreeToggleClicked();
	}
}
