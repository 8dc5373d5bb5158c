/*
 * Routes every click on its view to onFavoriteClick of SellerPriceDetailActivity_; the view
 * argument is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * 关注/取消
 */
class SellerPriceDetailFavoriteClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailFavoriteClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onFavoriteClick();
	}

}
