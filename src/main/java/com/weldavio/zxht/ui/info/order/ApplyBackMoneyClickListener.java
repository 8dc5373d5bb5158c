/*
 * On each click, sends a refund request through the OrderApi singleton, with the order id,
 * selected reason id and reason read from the activity at that moment, and an OrderCallbackHandler
 * wrapping this listener to take the reply.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackMoneyClickListener implements View.OnClickListener {

    ApplyBackMoneyClickListener(ApplyBackDepositActivity activity) {
        this.activity = activity;
    }

    final ApplyBackDepositActivity activity;

    @Override
    public void onClick(View v) {
        OrderApi.getInstance().applyBackMoney(
                activity,
                activity.orderId,
                activity.selectedReasonId,
                activity.reason,
                new OrderCallbackHandler(this)
        );
    }
}
