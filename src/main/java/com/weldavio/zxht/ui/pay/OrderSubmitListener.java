/*
 * Handles the final order-submit reply on PaymentActivity and routes by the returned identifier.
 * Text containing _input_charset starts an Alipay payment, and any other non-empty identifier with
 * payMethodType 2 goes to pollHandler as message 100001. Otherwise the success state is shown, the
 * pay dialog closed and the activity finished.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.util.StringUtils2;

// 订单提交成功返回
class OrderSubmitListener implements OrderApi.SubmitOrderFinalCallback {
    final PaymentActivity activity;

    OrderSubmitListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String identifi) {
        // With order_to_paymentfinal set, order_ischange is raised before routing, so it is stored
        // even when payment then moves to Alipay or the handler.
        if (PrefsUtil.getBoolean(activity.getApplicationContext(),
                "order_to_paymentfinal", false)) {
            PrefsUtil.putBoolean(activity.getApplicationContext(),
                    "order_ischange", true);
        }
        // Checked first, so an _input_charset identifier goes to Alipay even when payMethodType is
        // 2.
        if (!StringUtils2.isEmpty(identifi) && identifi.indexOf("_input_charset") >= 0
                && identifi.length() > 0) {
            activity.startAlipayPay(identifi);
        } else if (!StringUtils2.isEmpty(identifi) && activity.payMethodType == 2) {
            Message message = new Message();
            message.what = 100001;
            message.obj = identifi;
            activity.pollHandler.sendMessage(message);
        } else {
            InfoLogic.getInstance().showPaySucceedState(activity,
                    activity.orderType);
            activity.payDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }
}
