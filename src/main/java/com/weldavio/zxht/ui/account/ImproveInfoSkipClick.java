/*
 * Click listener that forwards every click to the activity's onDialogJumpClick, ignoring which
 * view was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoSkipClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoSkipClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onDialogJumpClick();
	}
}
