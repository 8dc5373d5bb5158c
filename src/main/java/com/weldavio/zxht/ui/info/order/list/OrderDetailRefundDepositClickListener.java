/*
 * Calls toApplyBackDeposit on the held activity for each click, the same call
 * OrderDetailBalanceDueRefundDepositClickListener makes; the View argument is unused.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the back-deposit application for the order.
 */
class OrderDetailRefundDepositClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRefundDepositClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyBackDeposit();
    }
}
