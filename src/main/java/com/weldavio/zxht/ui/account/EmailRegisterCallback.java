/*
 * Handles the registration reply. On success it logs the new account straight in with the
 * activity's email and the lowercased Md5Helper hash of its password, and
 * EmailRegisterLoginCallback receives the login result. Errors toast the server's msg, and
 * failures toast a fixed string.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.Md5Helper;

class EmailRegisterCallback implements AccountApi.ResultCallback {
	final EmailRegisterActivity activity;

	EmailRegisterCallback(EmailRegisterActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity,
				activity.getString(R.string.toast_login4));

	}

	@Override
	public void onError(final int code, final String msg) {
		ToastUtil.showToast(activity, msg);

	}

	@Override
	public void onSuccess(int code, String msg, String content) {

		AccountApi.getInstance().login(
				activity,
				activity.email,
				Md5Helper.getInstance().md5(activity.password).toLowerCase(), // the md5
				new EmailRegisterLoginCallback(this));
	}
}
