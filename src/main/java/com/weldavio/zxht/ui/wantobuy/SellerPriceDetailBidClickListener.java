/*
 * Routes every click on its view to onBidClick of SellerPriceDetailActivity_; the view argument is
 * ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * 投标
 */
class SellerPriceDetailBidClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailBidClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBidClick();
	}

}
