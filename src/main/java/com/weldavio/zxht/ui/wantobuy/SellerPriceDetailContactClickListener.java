/*
 * Routes every click on its view to onContactClick of SellerPriceDetailActivity_; the view
 * argument is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * 立即联系
 */
class SellerPriceDetailContactClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailContactClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onContactClick();
	}

}
