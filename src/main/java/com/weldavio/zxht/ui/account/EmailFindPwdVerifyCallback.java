/*
 * Handles the find-password code check: on success it toasts a confirmation and opens
 * NewPasswordActivity_ with the activity's account under the "account" extra. Any server error
 * shows one fixed toast instead of the server's msg, a transport failure shows another, and the
 * current activity is left open.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class EmailFindPwdVerifyCallback implements AccountApi.ResultCallback {

	final EmailFindPwdActivity activity;

	EmailFindPwdVerifyCallback(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(activity,
				activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onError(final int code, final String msg) {
		ToastUtil.showToast(activity,
				activity.getString(R.string.toast_yanzhengfail));
	}

	@Override
	public void onSuccess(int code, String msg, String content) {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzheng));
		Intent intent = new Intent(activity,
				NewPasswordActivity_.class);

		intent.putExtra("account",
				activity.account);
		activity.startActivity(intent);
	}
}
