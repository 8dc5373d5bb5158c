/*
 * Routes every click on its view to onShareClick of SellerPriceDetailActivity_; the view argument
 * is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class SellerPriceDetailShareIconClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailShareIconClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onShareClick();
	}

}
