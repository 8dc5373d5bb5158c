package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onBackClick on every click.
 */
class EmailRegisterClickB implements View.OnClickListener {

	private final EmailRegisterActivity_ activity;

	EmailRegisterClickB(EmailRegisterActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onBackClick();
	}
}
