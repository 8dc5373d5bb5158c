/*
 * Acts on the outcome of a password login: success clears stored third-party login values and
 * hands the buyer to onLoginSuccess, a network failure shows a fixed toast, and a server error
 * shows the server's message.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.model.BuyerData;

class LoginPasswordCallback implements AccountApi.LoginCallback {

	private final LoginActivity activity;

	LoginPasswordCallback(LoginActivity activity) {

		this.activity = activity;
	}

	public void onSuccess(int replyCode, String msg, BuyerData buyer1) {

		// Both values are reset before onLoginSuccess runs, so they are already cleared when the
		// activity acts on the login.
		PrefsUtil.putInt(this.activity.getApplicationContext(), "key_share_media", Integer.valueOf(-1));
		PrefsUtil.putString(this.activity.getApplicationContext(), "key_third_part_login_uid", "");

		this.activity.onLoginSuccess(buyer1);
	}

	public void onFailure() {

		ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_login4));
	}

	@Override
	public void onError(int replyCode, String msg) {

		ToastUtil.showToast(this.activity, msg);
	}
}
