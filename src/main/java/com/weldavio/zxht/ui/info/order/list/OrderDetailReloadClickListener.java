package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the back-deposit application for the order.
 */
class OrderDetailReloadClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailReloadClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyBackDeposit();
    }
}
