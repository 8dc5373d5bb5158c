/*
 * Handles the result of submitting a verification code. Errors and failures show fixed toasts, and
 * success shows a toast and opens the next screen. The static InfoPreferences flags choose that
 * screen: with phoneEmailBangding 0 it opens the phone or email step-three screen and passes the
 * entered code as checkcode; otherwise it opens the phone or email edit screen with no extras.
 */
package com.weldavio.zxht.ui.info.personal;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoApi.SubmitListener;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Handle result after verification.
 */
class PhoneVerifyResultListener implements SubmitListener {
	
	final InfoEditPhoneMoblie2Activity activity;
	
	PhoneVerifyResultListener(InfoEditPhoneMoblie2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError() {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
	}

	@Override
	public void onFailed(int errorCode, String msg) {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzhengfail));
	}

	@Override
	public void onSucceeded(int replyCode, String replyMsg) {
		ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzheng));
		
		// A phoneEmailBtn value of 1 picks the phone screen; any other value picks the email one.
		if (InfoPreferences.phoneEmailBangding == 0) {
			
			if (InfoPreferences.phoneEmailBtn == 1){
				
				Intent i = new Intent(activity, InfoEditPhone3Activity_.class);
				i.putExtra("checkcode", activity.verifyCode);
				// getCodePhoneOrEmail is passed as false on both step-three paths.
				i.putExtra("getCodePhoneOrEmail", false);
				activity.startActivity(i);
				
			} else {
				
				Intent i = new Intent(activity, InfoEditEmail3Activity_.class);
				i.putExtra("checkcode", activity.verifyCode);
				i.putExtra("getCodePhoneOrEmail", false);
				activity.startActivity(i);
			}

		}else {
			
			if (InfoPreferences.phoneEmailBtn == 1){
				
				Intent i = new Intent(activity, InfoEditPhoneActivity_.class);
                activity.startActivity(i);
                
			} else {
				
				Intent i = new Intent(activity, InfoEditEmailActivity_.class);
				activity.startActivity(i);
			}
			
		}

	}
	
}
