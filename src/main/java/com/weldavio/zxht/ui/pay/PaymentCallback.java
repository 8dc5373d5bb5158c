/*
 * Handles the payment reply on PaymentActivity and routes by the returned uuid. Alipay order info
 * containing _input_charset goes to startAlipayPay, and another non-empty uuid with payMethodType
 * 2 goes to pollHandler as message 100001. Otherwise the success state is shown and the activity
 * finishes.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.util.StringUtils2;

class PaymentCallback implements PayApi.OrderPayListener {
    final PaymentActivity activity;

    PaymentCallback(PaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(int code, String data, String uuid) {
        // Keyed on order_to_payment, where OrderSubmitListener checks order_to_paymentfinal; the
        // change flag is set before routing.
        if (PrefsUtil.getBoolean(activity.getApplicationContext(),
                "order_to_payment", false)) {
            PrefsUtil.putBoolean(activity.getApplicationContext(),
                    "order_ischange", true);
        }
        if (!StringUtils2.isEmpty(uuid) && uuid.indexOf("_input_charset") >= 0
                && uuid.length() > 0) {
            activity.startAlipayPay(uuid);
        } else if (!StringUtils2.isEmpty(uuid) && activity.payMethodType == 2) {
            Message message = new Message();
            message.what = 100001;
            message.obj = uuid;
            activity.pollHandler.sendMessage(message);
        } else {
            InfoLogic.getInstance().showPaySucceedState(activity,
                    activity.orderType);
            // The pay dialog is dismissed only on this path; the Alipay and handler paths leave it
            // as is.
            activity.payDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }
}
