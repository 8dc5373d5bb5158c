/*
 * Completes the login that EmailRegisterCallback starts after registration, reaching the activity
 * through that owner. On success it writes -1 under key_share_media and an empty string under
 * key_third_part_login_uid, then passes the buyer to handleRegisterResult. An error toasts the
 * server's msg and opens LoginActivity_, while a failure only toasts.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;

class EmailRegisterLoginCallback implements AccountApi.LoginCallback {
	final EmailRegisterCallback owner;

	EmailRegisterLoginCallback(EmailRegisterCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int code, String msg, BuyerData buyer) {
		// clear the share media stored locally after a successful login
		PrefsUtil
				.putInt(
						owner.activity.getApplicationContext(),
						"key_share_media",
						Integer.valueOf(-1));
		PrefsUtil
				.putString(
						owner.activity.getApplicationContext(),
						"key_third_part_login_uid",
						"");
		owner.activity.handleRegisterResult(buyer);
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(owner.activity,
				owner.activity.getString(R.string.toast_login4));
	}

	@Override
	public void onError(final int code, final String msg) {
		ToastUtil.showToast(owner.activity, msg);
		owner.activity.startActivity(new Intent(owner.activity,
				LoginActivity_.class));
	}
}
