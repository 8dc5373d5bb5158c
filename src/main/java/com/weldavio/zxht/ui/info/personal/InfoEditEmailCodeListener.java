package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoApi.SubmitListener;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Handle result after requesting a binding code for the email address.
 */
class InfoEditEmailCodeListener implements SubmitListener {
	
	/**
	 * Reaches the activity through the verify listener that sent the request.
	 */
	final InfoEditEmailVerifyListener parent;
	
	InfoEditEmailCodeListener(InfoEditEmailVerifyListener parent) {
		this.parent = parent;
	}

	@Override
	public void onError() {
		ToastUtil.showToast(parent.activity, parent.activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onFailed(int errorCode, String msg) {
		ToastUtil.showToast(parent.activity, msg);
		
	}

	/**
	 * The server's replyMsg text is shown as the success message.
	 */
	@Override
	public void onSucceeded(int replyCode, String replyMsg) {
		ToastUtil.showToast(parent.activity, replyMsg);
	}
}
