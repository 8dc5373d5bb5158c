/*
 * Handles the reply to a third-party login. Reply code 1 completes login with the returned buyer
 * data, and code 20 opens the account-binding screen carrying the third-party JSON. Other success
 * codes do nothing, errors toast the server message, and failures toast a fixed string.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;

class LoginThirdPartBindCallback implements AccountApi.ThirdPartyLoginCallback {

	private final LoginActivity activity;
	/**
	 * Raw third-party login payload, passed on unchanged to the binding screen.
	 */
	private final String thirdPartJson;

	LoginThirdPartBindCallback(LoginActivity activity, String thirdPartJson) {
		this.activity = activity;
		this.thirdPartJson = thirdPartJson;
	}

	public void onSuccess(int replyCode, String msg, BuyerData buyer1) {

		if (replyCode == 1) {
			// 登录成功
			this.activity.onLoginSuccess(buyer1);
		} else if (replyCode == 20) {
			// 未绑定
			Intent i = new Intent(this.activity, BindThirdPartAccountActivity_.class);
			i.putExtra("key_third_part_login_json", this.thirdPartJson.toString());
			this.activity.startActivity(i);
		}
	}

	@Override
	public void onError(int replyCode, String msg) {

		ToastUtil.showToast(this.activity.getApplicationContext(), msg);

	}

	public void onFailure() {

		ToastUtil.showToast(this.activity.getApplicationContext(), R.string.toast_newpwd6);
	}
}
