/*
 * Forwards each click to the held activity's toShareOrder; the clicked view is ignored and the
 * activity reference is the only state.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Starts sharing of the order.
 */
class OrderDetailReceivedShareClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailReceivedShareClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toShareOrder();
    }
}
