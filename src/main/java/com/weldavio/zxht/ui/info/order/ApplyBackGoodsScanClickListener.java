/*
 * Click handler that forwards taps to openScanner on ApplyBackGoodsSuccessActivity_; it keeps no
 * state besides that activity reference.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackGoodsScanClickListener implements  View.OnClickListener {
	final ApplyBackGoodsSuccessActivity_ activity;
	ApplyBackGoodsScanClickListener(ApplyBackGoodsSuccessActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openScanner();
	}
}
