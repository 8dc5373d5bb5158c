/*
 * Handles the offer detail result. A non-null UserSummary replaces the activity's product and an
 * empty message goes to its handler, which then shows the product; a null success does nothing,
 * and failures and network errors show fixed toasts.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;

class SellerPriceDetailLoadListener implements AskToBuyApi.OfferDetailCallback{
	final SellerPriceDetailActivity activity;

	SellerPriceDetailLoadListener(SellerPriceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));;

	}

	@Override
	public void onFailure(int responseCode, String errorMessage) {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd7));
	}

	@Override
	public void onSuccess(int responseCode, UserSummary info) {
		if (info != null) {
			activity.product = info;
			activity.handler.sendMessage(Message.obtain());
		}

	}
}
