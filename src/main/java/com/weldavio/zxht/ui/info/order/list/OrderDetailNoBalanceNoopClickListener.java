/*
 * A click listener whose onClick is empty, so a view given it takes taps and does nothing.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailNoBalanceNoopClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailNoBalanceNoopClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
