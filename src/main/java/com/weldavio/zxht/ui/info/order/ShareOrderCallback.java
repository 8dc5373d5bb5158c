/*
 * Handles the result of a share request for ShareOrderActivity: on success it shows a toast, sets
 * a preference flag and finishes the activity; at start and on failure it only shows toasts.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;

class ShareOrderCallback implements OrderApi.ApplyBackCallback {
	final ShareOrderActivity activity;

	ShareOrderCallback(ShareOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String msg) {
		ToastUtil.showToast(activity.getApplicationContext(), R.string.toast_share_success);
		// Writes true under the order_ischange key before finish, the same key the return-goods
		// submit sets.
		PrefsUtil.putBoolean(activity.getApplicationContext(), "order_ischange", true);
		activity.finish();
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(activity, msg);
	}
	
	
}
