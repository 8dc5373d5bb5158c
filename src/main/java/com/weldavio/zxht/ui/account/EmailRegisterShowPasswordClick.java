/*
 * Forwards every click on its view to onShowPasswordClick on the registration activity passed at
 * construction.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailRegisterShowPasswordClick implements View.OnClickListener {
	final EmailRegisterActivity_ activity;

	EmailRegisterShowPasswordClick(EmailRegisterActivity_ activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		activity.onShowPasswordClick();
	}
}
