/*
 * Receives the result of reporting a share to the server. Success is silent. A failure toasts the
 * server's message and a network error toasts a fixed string, both through the application context
 * of the share listener's activity.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class SellerPriceShareProductListener implements AskToBuyApi.ShareCallback {
	final SellerPriceDetailShareListener shareListener;

	SellerPriceShareProductListener(SellerPriceDetailShareListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void onSuccess(int responseCode, String successMessage) {

	}

	@Override
	public void onFailure(int responseCode, String errorMessage) {
		ToastUtil.showToast(shareListener.activity.getApplicationContext(), errorMessage);
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(shareListener.activity
				.getApplicationContext(), shareListener.activity.getString(R.string.toast_login4));
	}
}
