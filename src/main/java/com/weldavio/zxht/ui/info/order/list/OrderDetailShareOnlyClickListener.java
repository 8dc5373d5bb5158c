/*
 * Forwards every click to the held activity's toShareOrder, whichever view was clicked; the
 * activity reference is its only state.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Starts sharing of the order.
 */
class OrderDetailShareOnlyClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailShareOnlyClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toShareOrder();
    }
}
