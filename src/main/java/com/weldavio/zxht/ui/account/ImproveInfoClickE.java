package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onFemaleClick on every click.
 */
class ImproveInfoClickE implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoClickE(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onFemaleClick();
	}
}
