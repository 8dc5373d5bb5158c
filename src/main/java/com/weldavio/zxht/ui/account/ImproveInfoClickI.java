package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that only calls the activity's onSubmitClick on every click.
 */
class ImproveInfoClickI implements View.OnClickListener {

	private final ImproveInfoActivity_ activity;

	ImproveInfoClickI(ImproveInfoActivity_ activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.onSubmitClick();
	}
}
