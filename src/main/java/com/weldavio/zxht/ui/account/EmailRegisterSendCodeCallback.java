/*
 * Runs when the first registration code request succeeds. If no countdown is running, it sets
 * countingDown and codeValid, switches the button background, and calls sendRandomCodeByType with
 * type "1" and emailType 0; EmailRegisterSendCodeResultCallback toasts that outcome. If a
 * countdown is already running, it only toasts countdownSeconds.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class EmailRegisterSendCodeCallback implements AccountApi.ResultCallback {
	final EmailRegisterActivity activity;

	EmailRegisterSendCodeCallback(EmailRegisterActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onSuccess(int code, String msg, String content) {
		if (!activity.countingDown) {
			activity.countingDown = true;
			activity.getCodeButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.btn_yanzhengma_n));
			activity.codeValid = true;

			AccountApi.getInstance().sendRandomCodeByType(activity,
					activity.email, "1", 0,
					new EmailRegisterSendCodeResultCallback(this));
		} else {
			ToastUtil.showToast(activity,
					activity.countdownSeconds
							+ activity.getString(R.string.toast_limitTime));

		}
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
}
