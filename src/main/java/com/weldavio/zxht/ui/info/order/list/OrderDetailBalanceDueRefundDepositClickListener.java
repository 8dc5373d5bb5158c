/*
 * Forwards each click to toApplyBackDeposit on the held activity, the same call
 * OrderDetailRefundDepositClickListener makes; the View argument is ignored.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * A second trigger for the back-deposit application.
 */
class OrderDetailBalanceDueRefundDepositClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailBalanceDueRefundDepositClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyBackDeposit();
    }
}
