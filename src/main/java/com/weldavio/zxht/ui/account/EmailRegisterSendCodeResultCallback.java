/*
 * Shows the outcome of the code request that EmailRegisterSendCodeCallback makes, using that
 * owner's activity. Each branch toasts a fixed string resource, so the server's msg is never
 * shown; success and error have their own strings, and failure reuses toast_newpwd6.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class EmailRegisterSendCodeResultCallback implements AccountApi.ResultCallback {
	final EmailRegisterSendCodeCallback owner;

	EmailRegisterSendCodeResultCallback(EmailRegisterSendCodeCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int code, String msg, String content) {
		ToastUtil.showToast(owner.activity,
				owner.activity.getString(R.string.toast_yanzmhuoqusucceed));
	}

	@Override
	public void onError(final int code, final String msg) {
		ToastUtil.showToast(owner.activity,
				owner.activity.getString(R.string.toast_yanzmhuoqufail));
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(owner.activity,
				owner.activity.getString(R.string.toast_newpwd6));
	}
}
