/*
 * Runs after the server accepts the pay password on PaymentActivity. It closes the dialog, settles
 * the address id and chooses how to pay. When order_to_paymentfinal is set it does a final order
 * submit with PayOrderSubmitCallback. Otherwise it calls requestPayment, with the order number
 * when order_to_payment is set and an empty string when it is not.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;

//正式提交万订单后去支付
class PayPwdVerifyCallback implements PayApi.OrderPayListener {
    final PayPwdConfirmClickListener listener;

    PayPwdVerifyCallback(PayPwdConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, String data, String uuid) {
        listener.activity.payDialog.dismiss();
        // A chosen address item overrides the id loaded with the order; without one, the earlier
        // id is kept.
        if (listener.activity.receiveAddressItem != null) {
            listener.activity.receiveAddressId = listener.activity.receiveAddressItem.id;
        }
        // The preferences are checked in this order, so order_to_paymentfinal wins when both are
        // set.
        if (PrefsUtil.getBoolean(listener.activity.getApplicationContext(),
                "order_to_paymentfinal",
                false)) {
            // 正式提交万订单后去支付
            OrderApi.getInstance()
                    .submitOrderFinal(
                            listener.activity,
                            listener.activity.payMethod,
                            listener.activity.payMethodType,
                            listener.activity.totalPrice,
                            listener.activity.receiveAddressId,
                            listener.activity.orderNum,
                            new PayOrderSubmitCallback(this));
        } else if (PrefsUtil.getBoolean(
                listener.activity.getApplicationContext(),
                "order_to_payment",
                false)) {
            listener.activity.requestPayment(listener.activity.orderNum);
        } else {
            listener.activity.requestPayment("");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failure and error leave the pay dialog open.
        ToastUtil.showToast(listener.activity, msg);
    }

    @Override
    public void onError() {
        ToastUtil.showToast(listener.activity,
                R.string.search_net_error);
    }
}
