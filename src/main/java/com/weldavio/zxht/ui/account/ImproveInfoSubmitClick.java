/*
 * Click listener that forwards every click to the activity's onSubmitClick, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoSubmitClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoSubmitClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onSubmitClick();
	}
}
