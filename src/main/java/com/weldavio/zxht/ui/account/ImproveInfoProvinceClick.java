package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onProvinceRowClick on every click.
 */
class ImproveInfoProvinceClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoProvinceClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onProvinceRowClick();
	}
}
