/*
 * Runs an Alipay payment for PaymentActivity and passes the SDK's raw result string back through
 * the activity's pollHandler.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final String payInfo;

    final PaymentActivity activity;

    AlipayPayRunnable(PaymentActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        // Message code 1 with the unparsed result in obj; PaymentResultHandler reads this pair in
        // its case 1.
        msg.what = 1;
        msg.obj = result;
        activity.pollHandler.sendMessage(msg);
    }
}
