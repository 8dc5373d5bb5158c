package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoApi.SubmitListener;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Shows the outcome of a submit request as a toast; on success the shown text is the server's
 * replyMsg argument.
 */
class PhoneEditRequestCodeListener implements SubmitListener{
	final InfoEditPhoneMoblie2Activity activity;
	PhoneEditRequestCodeListener(InfoEditPhoneMoblie2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onFailed(int errorCode, String msg) {
		ToastUtil.showToast(activity, msg);

	}

	@Override
	public void onSucceeded(int replyCode, String replyMsg) {
		ToastUtil.showToast(activity, replyMsg);
	}
}
