package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class CollectRemoveListener implements CollectApi.ActionResultListener {
	final SellerPriceDetailActivity activity;

	CollectRemoveListener(SellerPriceDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Icon and field change only on success. Failures leave both as they were.
	 */
	@Override
	public void onSuccess(int responseCode, String successMessage) {
		activity.favoriteIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_round_heart_n));
		ToastUtil.showToast(activity, successMessage);
		// Set to 0 after a remove and to 1 after an add. The two listeners keep this field and the
		// icon in step.
		activity.product.pageSize = 0;
	}

	@Override
	public void onUnauthorized() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
	}

	@Override
	public void onFailure(int responseCode, String errorMessage) {
		ToastUtil.showToast(activity, errorMessage);
	}
}
