/*
 * Touch listener that returns true for every event, so it consumes all touches on the view it is
 * attached to.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.MotionEvent;
import android.view.View;

class SellerPriceDetailTouchListener implements View.OnTouchListener {
	final SellerPriceDetailActivity activity;

	SellerPriceDetailTouchListener(SellerPriceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
