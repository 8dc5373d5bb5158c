package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onBirthdayClick on every click.
 */
class ImproveInfoBirthdayClick implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoBirthdayClick(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onBirthdayClick();
	}
}
