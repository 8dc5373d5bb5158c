/*
 * Click listener that forwards every click to the activity's onFemaleClick, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoFemaleClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoFemaleClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onFemaleClick();
	}
}
