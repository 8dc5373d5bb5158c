/*
 * Click listener that forwards every click to the activity's onCityClick, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoCityClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoCityClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onCityClick();
	}
}
