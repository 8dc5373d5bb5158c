/*
 * Handler that redraws the detail screen from the activity's current product field on any message;
 * the message content is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Handler;
import android.os.Message;

class SellerPriceDetailHandler extends Handler {
	final SellerPriceDetailActivity activity;

	SellerPriceDetailHandler(SellerPriceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showProduct(activity.product);
	}
}
