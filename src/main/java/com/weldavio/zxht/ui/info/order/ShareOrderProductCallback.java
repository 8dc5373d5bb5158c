/*
 * Callback for AskToBuyApi share requests: success does nothing, a failure shows the returned
 * message as a toast using the application context, and a network error shows toast_login4.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class ShareOrderProductCallback implements AskToBuyApi.ShareCallback {
	final ShareOrderActivity activity;

	ShareOrderProductCallback(ShareOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String msg) {
		
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(activity.getApplicationContext(), msg);
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
	}
}
