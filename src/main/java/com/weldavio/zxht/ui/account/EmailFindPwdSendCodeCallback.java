/*
 * Reports the outcome of a find-password code request by toast only: the server's msg on success
 * or error, and a fixed string resource on failure. No activity state, such as sendingCode,
 * changes here.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class EmailFindPwdSendCodeCallback implements AccountApi.ResultCallback {
	final EmailFindPwdActivity activity;

	EmailFindPwdSendCodeCallback(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity,
				activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onError(final int code, final String msg) {
		ToastUtil.showToast(activity, msg);
	}

	@Override
	public void onSuccess(int code, String msg, String content) {
		ToastUtil.showToast(activity, msg);
	}
}
