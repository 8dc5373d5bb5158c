/*
 * Handles the register screen's code request. The first success sets codeSent and codeVerified,
 * greys the button and sends the code through PhoneRegisterResendCallback. A success while
 * codeSent is still true only toasts the seconds left.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PhoneRegisterCodeCallback implements AccountApi.ResultCallback {

    final PhoneRegisterActivity activity;

    PhoneRegisterCodeCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        if (!activity.codeSent) {
            // codeSent also gates PhoneRegisterTimerListener and the phone watcher. Setting it
            // starts the countdown ticks and stops edits from changing the button.
            activity.codeSent = true;
            activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            activity.codeVerified = true;
            AccountApi.getInstance().sendRandomCodeByType(activity, activity.phone, "1", 0, new PhoneRegisterResendCallback(this));
        } else {
            ToastUtil.showToast(activity, activity.countdown + activity.getString(R.string.toast_limitTime));
        }
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }
}
