package com.weldavio.zxht.ui.info.order;

import android.view.View;

/**
 * Forwards every click to showReturnReasons on the given activity.
 */
class ApplyBackCancelClickListener implements View.OnClickListener {
	final ApplyBackDepositActivity_ activity;
	ApplyBackCancelClickListener(ApplyBackDepositActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showReturnReasons();
	}
}
