/*
 * Sends a tap on the captured order row to the adapter's openCashierDesk, with the position fixed
 * when the listener was built.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ItemActionClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.openCashierDesk(this.position);
    }
}
