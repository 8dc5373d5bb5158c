/*
 * Shows the outcome of the code-send request started by PhoneBindCodeCallback as a toast on that
 * callback's activity. An error shows a fixed failure string and ignores the server message. No
 * activity state changes.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PhoneBindSendCodeCallback implements AccountApi.ResultCallback {

    /**
     * Used only to reach the activity that the toasts are shown on.
     */
    final PhoneBindCodeCallback bindCallback;

    PhoneBindSendCodeCallback(PhoneBindCodeCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(bindCallback.activity, bindCallback.activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        ToastUtil.showToast(bindCallback.activity, bindCallback.activity.getString(R.string.toast_yanzmhuoqufail));
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        ToastUtil.showToast(bindCallback.activity, bindCallback.activity.getString(R.string.toast_yanzmhuoqusucceed));
    }
}
