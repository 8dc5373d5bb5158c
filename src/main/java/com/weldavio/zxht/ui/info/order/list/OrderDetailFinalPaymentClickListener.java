/*
 * Forwards every click to the held activity's toFinalPayment, whichever view was clicked; the
 * activity reference is its only state.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Starts the final payment step for the order.
 */
class OrderDetailFinalPaymentClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailFinalPaymentClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toFinalPayment();
    }
}
