package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onAgreeClick on every click.
 */
class EmailRegisterClickG implements View.OnClickListener {

	private final EmailRegisterActivity_ activity;

	EmailRegisterClickG(EmailRegisterActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onAgreeClick();
	}
}
