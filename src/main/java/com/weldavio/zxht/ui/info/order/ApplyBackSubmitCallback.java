/*
 * Receives the result of the addApplyBackGood request sent by ApplyBackSubmitListener; it shows
 * toasts at start and on failure and posts to the activity's handler on success.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class ApplyBackSubmitCallback implements OrderApi.ApplyBackCallback {
	final ApplyBackSubmitListener owner;

	ApplyBackSubmitCallback(ApplyBackSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int code, String msg) {
		Message message = new Message();
		// Uses what = 3, unlike the 1 posted after applyBackDeposit, so the handler can tell the
		// two successes apart.
		message.what = 3;
		owner.activity.handler.sendMessage(message);
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(owner.activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(owner.activity, msg);
	}
}
