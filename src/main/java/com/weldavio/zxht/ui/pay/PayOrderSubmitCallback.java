/*
 * Handles the final submit that PayPwdVerifyCallback starts after the pay password is accepted,
 * reaching PaymentActivity through that callback's listener. It routes the returned identifier as
 * OrderSubmitListener does: Alipay order info first, then a handler message for payMethodType 2,
 * otherwise the success screen.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.util.StringUtils2;

// 正式提交万订单后去支付返回
class PayOrderSubmitCallback implements OrderApi.SubmitOrderFinalCallback {
    final PayPwdVerifyCallback callback;

    PayOrderSubmitCallback(PayPwdVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String msg, String identifi) {

        // Unlike OrderSubmitListener, this does not touch order_ischange; only the identifier
        // decides the path.
        if (!StringUtils2.isEmpty(identifi)
                && identifi.indexOf("_input_charset") >= 0
                && identifi.length() > 0) {
            callback.listener.activity
                    .startAlipayPay(identifi);
        } else if (!StringUtils2
                .isEmpty(identifi)
                && callback.listener.activity.payMethodType == 2) {
            Message message = new Message();
            message.what = 100001;
            message.obj = identifi;
            callback.listener.activity.pollHandler
                    .sendMessage(message);
        } else {
            // An empty identifier ends here, as does a non-Alipay one when payMethodType is not 2:
            // the success state is shown, the pay dialog closed and the activity finished.
            InfoLogic
                    .getInstance()
                    .showPaySucceedState(
                            callback.listener.activity,
                            callback.listener.activity.orderType);
            callback.listener.activity.payDialog
                    .dismiss();
            callback.listener.activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(callback.listener.activity, msg);

    }

    @Override
    public void onStart() {
        ToastUtil
                .showToast(callback.listener.activity,
                        R.string.toast_newpwd6);
    }
}
