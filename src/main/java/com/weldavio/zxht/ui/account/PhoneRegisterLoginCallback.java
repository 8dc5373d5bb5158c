/*
 * Completes the register flow's login. Success resets the stored third-party login keys, with
 * key_share_media set to -1 and the uid set to empty, then passes the buyer to
 * activity.handleLoginResult. An error toasts the message and opens LoginActivity_. A network
 * failure toasts a fixed string.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;

class PhoneRegisterLoginCallback implements AccountApi.LoginCallback {

    /**
     * Used only to reach the register activity through its activity field.
     */
    final PhoneRegisterAddBuyerCallback verifyCallback;

    PhoneRegisterLoginCallback(PhoneRegisterAddBuyerCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onSuccess(int code, String msg, BuyerData buyer) {
        PrefsUtil.putInt(verifyCallback.activity.getApplicationContext(), "key_share_media",
                -1);
        PrefsUtil.putString(verifyCallback.activity.getApplicationContext(), "key_third_part_login_uid",
                "");
        // handleLoginResult runs after both preference writes, so the keys are already reset when
        // it sees the buyer.
        verifyCallback.activity.handleLoginResult(buyer);
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(verifyCallback.activity,verifyCallback.activity.getString(R.string.toast_login4));
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(verifyCallback.activity,msg);
        verifyCallback.activity.startActivity(new Intent(verifyCallback.activity, LoginActivity_.class));
    }

}
