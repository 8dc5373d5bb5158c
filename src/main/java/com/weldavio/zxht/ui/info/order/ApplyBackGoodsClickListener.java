package com.weldavio.zxht.ui.info.order;

import android.view.View;

/**
 * Forwards every click to openScanner on the given activity.
 */
class ApplyBackGoodsClickListener implements  View.OnClickListener {
	final ApplyBackGoodsSuccessActivity_ activity;
	ApplyBackGoodsClickListener(ApplyBackGoodsSuccessActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openScanner();
	}
}
