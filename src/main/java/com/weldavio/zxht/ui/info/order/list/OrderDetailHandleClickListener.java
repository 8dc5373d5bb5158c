/*
 * Click listener that starts payment by calling OrderDetailActivity.toPayment on every click,
 * whatever view fired it.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailHandleClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailHandleClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toPayment();
    }
}
