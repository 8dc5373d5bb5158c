package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the evaluation page for the order.
 */
class OrderDetailLogisticsClickListenerB implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailLogisticsClickListenerB(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toEvaluate();
    }
}
