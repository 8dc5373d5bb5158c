/*
 * Forwards a click on the view it is set on to the email register activity's onAgreeClick.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailRegisterAgreeClick implements View.OnClickListener {

	private final EmailRegisterActivity_ activity;

	EmailRegisterAgreeClick(EmailRegisterActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onAgreeClick();
	}
}
