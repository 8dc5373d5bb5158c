/*
 * Reports the outcome of asking the server to email a verification code. It only shows toasts and
 * leaves the screen, countdown and input untouched.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;

class InfoEmailVerifyCodeRequestCallback implements ResultCallback {

    final InfoEmailVerifyActivity activity;

    InfoEmailVerifyCodeRequestCallback(InfoEmailVerifyActivity infoemailverifyactivity){
        super();
        activity = infoemailverifyactivity;
    }

    @Override
    public void onSuccess(int statuscode, String resultTitle, String resultContent) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzmhuoqusucceed));
    }

    @Override
    public void onFailure() {
        // Uses the same toast text as the other callbacks' onFailure.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String reason) {
        // The reason from the server is ignored in favour of a fixed message.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzmhuoqufail));
    }
}
