/*
 * Receives the result of the applyBackDeposit request that ApplyBackCommitListener sends, and
 * reaches the activity through that listener's activity field.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class ApplyBackCommitCallback implements OrderApi.ApplyBackCallback {
	final ApplyBackCommitListener owner;

	ApplyBackCommitCallback(ApplyBackCommitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int code, String msg) {
		Message message = new Message();
		// Success changes no views here; it posts what = 1 to the activity's handler, which does
		// any follow-up work.
		message.what = 1;
		owner.activity.handler.sendMessage(message);
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(owner.activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		// On failure the msg text from the request is shown as a toast.
		ToastUtil.showToast(owner.activity, msg);
	}
}
