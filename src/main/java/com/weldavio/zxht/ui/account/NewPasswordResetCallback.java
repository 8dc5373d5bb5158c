/*
 * Handles the reply to a password reset. Failures and errors show toasts, while success logs the
 * buyer out, replaces the stored account data, opens the login screen and announces an account
 * change.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class NewPasswordResetCallback implements AccountApi.ResultCallback {
	private final NewPasswordActivity activity;

	NewPasswordResetCallback(NewPasswordActivity activity) {

		this.activity = activity;
	}

	public void onFailure() {

		ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onError(int replyCode, String msg) {

		ToastUtil.showToast(this.activity, msg);
	}

	@Override
	public void onSuccess(int replyCode, String msg, String content) {

		InfoBuyerStorage.getInstance(this.activity.getApplicationContext()).logout();
		// Clearing comes before saving, so only the account name remains, saved again with false
		// as its second argument.
		AccountPrefs.getInstance(this.activity).clearAccount();
		AccountPrefs.getInstance(this.activity).saveAccount(this.activity.account, false);
		ToastUtil.showToast(this.activity, msg);
		// 跳转到登录界面
		this.activity.startActivity(new Intent(this.activity, LoginActivity_.class));
		AccountChangeNotifier.getInstance().notifyListeners();
	}
}
