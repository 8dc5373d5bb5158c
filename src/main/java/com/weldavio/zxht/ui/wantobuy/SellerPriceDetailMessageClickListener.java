/*
 * Routes every click on its view to onMessageClick of SellerPriceDetailActivity_; the view
 * argument is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * 消息
 */
class SellerPriceDetailMessageClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailMessageClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onMessageClick();
	}

}
