/*
 * Handles the reply to creating a buyer by phone: on success it logs straight in with the same
 * phone and password, chaining to PhoneRegisterLoginCallback; failures show a toast.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.Md5Helper;

class PhoneRegisterAddBuyerCallback implements AccountApi.ResultCallback {

    final PhoneRegisterActivity activity;

    PhoneRegisterAddBuyerCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        // The password is sent as the lowercase MD5 hex of what the activity holds; the success
        // payload is not used.
        AccountApi.getInstance().login(activity, activity.phone,
                Md5Helper.getInstance().md5(activity.password).toLowerCase(), new PhoneRegisterLoginCallback(this));
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }

}
