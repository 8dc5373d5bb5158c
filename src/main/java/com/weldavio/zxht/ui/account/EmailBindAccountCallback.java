/*
 * Handles the result of an email bind request for EmailBindAccountActivity and reports each
 * outcome with a toast.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;

class EmailBindAccountCallback implements AccountApi.BindCallback {

    final EmailBindAccountActivity activity;

    EmailBindAccountCallback(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, BuyerData buyer) {
        // The activity applies the returned buyer before the shared notifier fires, so registered
        // listeners react only after that state is in place.
        activity.handleBindResult(buyer);
        ToastUtil.showToast(activity, "绑定成功" );
        AccountChangeNotifier.getInstance().notifyListeners();
    }

    @Override
    public void onError(int code, String msg) {
        // Server errors show the server's own message, while onFailure shows a fixed string
        // resource instead.
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }
}
