/*
 * Routes every click on its view to onCollectClick of SellerPriceDetailActivity_; the view
 * argument is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * 收藏/取消
 */
class SellerPriceDetailCollectIconClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailCollectIconClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onCollectClick();
	}

}
