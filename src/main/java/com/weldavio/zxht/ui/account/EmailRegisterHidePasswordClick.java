/*
 * Click listener that forwards every click, whatever the view, to the activity's
 * onHidePasswordClick, and holds no other state.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class EmailRegisterHidePasswordClick implements View.OnClickListener {

	private final EmailRegisterActivity_ activity;

	EmailRegisterHidePasswordClick(EmailRegisterActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onHidePasswordClick();
	}
}
