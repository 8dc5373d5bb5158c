package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;

/**
 * The answer to an evaluation: on success the server's message is shown, the orders are marked
 * changed and the screen closes; a failure shows the server's message and keeps the screen.
 */
class EvaluateResultListener implements OrderApi.ApplyBackCallback {
	final EvaluateActivity activity;

	EvaluateResultListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, String msg) {
		ToastUtil.showToast(activity.getApplicationContext(), msg);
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
