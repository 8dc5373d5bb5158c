/*
 * Social share callback for the detail screen. Only when a share completes with code 200 does it
 * report the share of the product's createdAt value through AskToBuyApi; that result goes to
 * SellerPriceShareProductListener, and other codes are ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.umeng.socialize.controller.listener.SocializeListeners;

class SellerPriceDetailShareListener implements SocializeListeners.SnsPostListener {
	final SellerPriceDetailActivity activity;

	SellerPriceDetailShareListener(SellerPriceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode, com.umeng.socialize.bean.SocializeEntity entity) {
		if (eCode == 200) {
			AskToBuyApi.getInstance().shareProduct(activity, activity.product.createdAt, new SellerPriceShareProductListener(this));
		}

	}
}
