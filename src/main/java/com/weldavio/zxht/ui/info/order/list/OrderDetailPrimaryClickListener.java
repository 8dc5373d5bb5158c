/*
 * Click listener that opens the cashier step by calling OrderDetailActivity.toCashierDesk on every
 * click, whatever view fired it.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailPrimaryClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailPrimaryClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toCashierDesk();
    }
}
