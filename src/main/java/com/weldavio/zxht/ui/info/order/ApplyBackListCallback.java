/*
 * Stores the refund reasons that OrderApi returns on ApplyBackDepositActivity.backReasons, with
 * toasts at start and on failure.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class ApplyBackListCallback implements OrderApi.ApplyBackMoneyInfoCallback {
	final ApplyBackDepositActivity activity;

	ApplyBackListCallback(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, List<RefundReason> backReasons) {
		
		// A null or empty list keeps the previous backReasons, so this callback never clears them.
		if (backReasons != null && backReasons.size() > 0) {
			activity.backReasons = backReasons;
		}
		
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
