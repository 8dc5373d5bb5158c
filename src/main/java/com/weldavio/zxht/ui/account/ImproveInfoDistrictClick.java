/*
 * Click listener that forwards every click to the activity's onDistrictClick, ignoring which view
 * was clicked, always.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoDistrictClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoDistrictClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onDistrictClick();
	}
}
