/*
 * Handles the find-password code check. Success toasts and opens NewPasswordActivity_ with the
 * activity's phone under the extra "account". An error shows a fixed failure string whatever the
 * server sent. A network failure shows another fixed string.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PhoneFindPwdVerifyCallback implements AccountApi.ResultCallback {

    final PhoneFindPwdActivity activity;

    PhoneFindPwdVerifyCallback(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzhengfail));
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzheng));
        Intent intent = new Intent(activity, NewPasswordActivity_.class);
        intent.putExtra("account", activity.phone);
        activity.startActivity(intent);
    }

}
