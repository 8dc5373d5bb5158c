package com.weldavio.zxht.ui.info.order;

import android.view.View;

/**
 * Forwards every click to onBackClick on the given activity.
 */
class ApplyBackPickClickListener implements View.OnClickListener {
	final ApplyBackDepositActivity_ activity;
	ApplyBackPickClickListener(ApplyBackDepositActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
