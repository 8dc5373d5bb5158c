/*
 * Receives the result of checking the email address on the binding screen. Failures only show a
 * toast. Success marks the countdown as running and asks for a binding code, whose result goes to
 * InfoEditEmailCodeListener.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Handle result after checking the email address.
 */
class InfoEditEmailVerifyListener implements ResultCallback{
	final InfoEditEmail3Activity activity;
	InfoEditEmailVerifyListener(InfoEditEmail3Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onError(int errorCode, String msg) {
		
		ToastUtil.showToast(activity, activity.getString(R.string.toast_yxyjbbd));
		
	}

	@Override
	public void onSuccess(int replyCode, String replyMsg, String obj) {
		// While countingDown is already true, a success does nothing, so a second code request is
		// not sent during a running countdown.
		if (!activity.countingDown) {
			activity.countingDown = true;
			activity.countdownText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
			
			activity.codeEntered = true;
			InfoApi.getInstance().requestBindingCode(activity, activity.email, true, 0,
					new InfoEditEmailCodeListener(this));
		}
	}
	
	
}
