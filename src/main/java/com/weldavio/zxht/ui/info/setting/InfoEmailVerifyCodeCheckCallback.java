/*
 * Turns the server's answer to an email code check into user feedback. Each outcome shows its own
 * toast, and only success moves on by opening the new password screen.
 */
package com.weldavio.zxht.ui.info.setting;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;

class InfoEmailVerifyCodeCheckCallback implements ResultCallback {

    final InfoEmailVerifyActivity activity;

    InfoEmailVerifyCodeCheckCallback(InfoEmailVerifyActivity infoemailverifyactivity){
        super();
        activity = infoemailverifyactivity;
    }

    @Override
    public void onSuccess(int statuscode, String resultTitle, String resultContent) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzheng));
        // The screen being verified passes its account along as the "account" extra, so the new
        // password screen knows whose password to set.
        Intent intent = new Intent(activity, com.weldavio.zxht.ui.info.setting.InfoNewPwdActivity_.class);
        intent.putExtra("account", activity.account);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure() {
        // onFailure reuses the same toast text as the other callbacks' onFailure.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String content) {
        // The server's error content is ignored; a fixed check-failed message is shown.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzhengfail));
    }
}
