/*
 * Toasts the result of the find-password code request. Success and error show the server message,
 * and a network failure shows a fixed string. No activity state changes here.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PhoneFindPwdCodeCallback implements AccountApi.ResultCallback {

    final PhoneFindPwdActivity activity;

    PhoneFindPwdCodeCallback(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        ToastUtil.showToast(activity, errMsg);
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        ToastUtil.showToast(activity, msg);
    }

}
