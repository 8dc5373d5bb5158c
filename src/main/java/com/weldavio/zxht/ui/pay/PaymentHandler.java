/*
 * Reloads a PaymentActivity's order when it receives message 10, the activity's refreshMessageId,
 * and passes the result to PaymentOrderLoadCallback; other message codes are ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.ui.info.order.OrderApi;

/**
 * Handler that reloads the order data for payment
 */
class PaymentHandler extends Handler {
	
    final PaymentActivity activity;

    PaymentHandler(PaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
         switch (msg.what) {
         // 重新获取订单信息
         case 10:
             OrderApi.getInstance().orderToPayAll(activity, activity.orderId, new PaymentOrderLoadCallback(this));
             break;
         }
     }
}
