package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the refund application for the order being shown.
 */
class OrderDetailActionListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailActionListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyRefund();
    }
}
