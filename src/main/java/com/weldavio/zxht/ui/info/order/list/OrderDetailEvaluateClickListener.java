/*
 * Forwards each click to the held activity's toEvaluate; the clicked view is ignored and the
 * activity reference is the only state.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the evaluation page for the order.
 */
class OrderDetailEvaluateClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailEvaluateClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toEvaluate();
    }
}
