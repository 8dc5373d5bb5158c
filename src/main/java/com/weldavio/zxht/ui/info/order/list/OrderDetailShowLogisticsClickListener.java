/*
 * Forwards each click to the held activity's toShowLogistics; the View argument is unused and the
 * activity is the only state kept.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the logistics view for the order.
 */
class OrderDetailShowLogisticsClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailShowLogisticsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toShowLogistics();
    }
}
