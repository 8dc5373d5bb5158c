/*
 * Click listener that calls OrderDetailActivity.toApplyBackMoney on every click, whatever view
 * fired it.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailExtraClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailExtraClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyBackMoney();
    }
}
