/*
 * Runs the same Alipay payment for CashierDeskActivity. The blocking PayTask.pay call returns the
 * SDK result string, which is sent as message code 1 to the activity's handler rather than handled
 * here.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

//开启支付
class CashierAlipayPayRunnable implements Runnable {
    final String payInfo;

    final CashierDeskActivity activity;

    CashierAlipayPayRunnable(CashierDeskActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
