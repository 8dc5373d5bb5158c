/*
 * Click listener that forwards every click to the activity's onMaleClick, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoMaleClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoMaleClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onMaleClick();
	}
}
