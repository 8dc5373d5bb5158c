/*
 * Receives the offer list result for PriceListActivity. On success it stores the info as
 * selectedInfo, which the item click handler checks for remaining quantity, then shows it; errors
 * only show a toast.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PriceListLoadListener implements AskToBuyApi.OfferListCallback {
	final PriceListActivity activity;

	PriceListLoadListener(PriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int responseCode, WanttobuyInfo info) {

		activity.selectedInfo = info;
		activity.showInfo(info);
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(activity, R.string.search_net_error);
	}

	@Override
	public void onFailure(int responseCode, String errorMessage) {
		ToastUtil.showToast(activity, errorMessage);
	}
}
