/*
 * Runs after the server accepts the cashier pay password. It closes the dialog and submits
 * payment, passing the order number only when order_to_cashierdesk is set and an empty string
 * otherwise.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;

class CashierPwdVerifyCallback implements PayApi.OrderPayListener {

    final CashierPwdConfirmClickListener listener;

    CashierPwdVerifyCallback(CashierPwdConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, String data, String uuid) {
        // Dismissed before submitting, so the dialog is gone whichever branch follows.
        listener.activity.dialog.dismiss();
        if (PrefsUtil.getBoolean(listener.activity.getApplicationContext(),
                "order_to_cashierdesk",
                false)) {
            listener.activity.submitPayment(listener.activity.orderNum);
        } else {
            listener.activity.submitPayment("");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failure keeps the dialog open and shows only the server message.
        ToastUtil.showToast(listener.activity, msg);
    }

    @Override
    public void onError() {
        ToastUtil.showToast(listener.activity, R.string.search_net_error);
    }
}
