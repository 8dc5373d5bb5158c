/*
 * On a successful bind, hands the buyer to activity.onBindSuccess, shows a toast, then tells
 * AccountChangeNotifier listeners. A server error toasts its message, and a network failure toasts
 * a fixed string.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;

class PhoneBindLoginCallback implements AccountApi.BindCallback {

    final PhoneBindAccountActivity activity;

    PhoneBindLoginCallback(PhoneBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, BuyerData buyer) {
        activity.onBindSuccess(buyer);
        ToastUtil.showToast(activity, "绑定成功");
        AccountChangeNotifier.getInstance().notifyListeners();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }

}
