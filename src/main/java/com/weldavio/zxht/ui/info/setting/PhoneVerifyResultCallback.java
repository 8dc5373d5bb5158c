/*
 * Reports the result of the phone code check. A request failure and a rejected code each show
 * their own toast. Success shows a toast, then opens the new-password screen for a result with
 * request code 1001, passing the activity's account as the extra named account.
 */
package com.weldavio.zxht.ui.info.setting;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi;

class PhoneVerifyResultCallback implements AccountApi.ResultCallback {
	final InfoPhoneVerifyActivity activity;
	
	PhoneVerifyResultCallback(InfoPhoneVerifyActivity verifyActivity) {
		activity = verifyActivity;
	}
	
	@Override
	public void onFailure() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
	}
	@Override
	public void onError(int code, String msg) {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzhengfail));
	}
	@Override
	public void onSuccess(int code, String msg, String data) {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzheng));
		
    	Intent intent = new Intent(activity, InfoNewPwdActivity_.class);
		intent.putExtra("account", activity.account);
		activity.startActivityForResult(intent, 1001);
	}
}
