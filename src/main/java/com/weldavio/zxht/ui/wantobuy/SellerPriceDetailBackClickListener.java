/*
 * Routes every click on its view to onBackClick of SellerPriceDetailActivity_; the view argument
 * is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * 返回
 */
class SellerPriceDetailBackClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailBackClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackClick();
	}

}
