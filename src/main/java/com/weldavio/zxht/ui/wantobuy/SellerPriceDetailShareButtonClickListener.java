/*
 * Routes every click on its view to onShareButtonClick of SellerPriceDetailActivity_; the view
 * argument is ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class SellerPriceDetailShareButtonClickListener implements View.OnClickListener {
	final SellerPriceDetailActivity_ activity;

	SellerPriceDetailShareButtonClickListener(SellerPriceDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onShareButtonClick();
	}

}
