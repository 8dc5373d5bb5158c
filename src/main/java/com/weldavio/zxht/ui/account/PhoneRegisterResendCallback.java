/*
 * Shows the outcome of the code-send request started by PhoneRegisterCodeCallback as a toast on
 * that callback's activity. An error shows a fixed string and ignores the server message. No state
 * changes.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PhoneRegisterResendCallback implements AccountApi.ResultCallback {

    final PhoneRegisterCodeCallback registerCodeCallback;

    PhoneRegisterResendCallback(PhoneRegisterCodeCallback registerCodeCallback) {
        this.registerCodeCallback = registerCodeCallback;
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(registerCodeCallback.activity, registerCodeCallback.activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        ToastUtil.showToast(registerCodeCallback.activity, registerCodeCallback.activity.getString(R.string.toast_yanzmhuoqufail));
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        ToastUtil.showToast(registerCodeCallback.activity, registerCodeCallback.activity.getString(R.string.toast_yanzmhuoqusucceed));
    }
}
