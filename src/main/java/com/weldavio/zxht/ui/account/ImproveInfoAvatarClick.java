/*
 * Click listener that forwards every click to the activity's onAvatarClick, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoAvatarClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoAvatarClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onAvatarClick();
	}
}
