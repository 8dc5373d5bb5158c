/*
 * Routes a tap on one order row to the adapter's openPaymentWithPrice, using the position fixed
 * when this listener was created.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ActionOneClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionOneClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.openPaymentWithPrice(this.position);
    }
}
