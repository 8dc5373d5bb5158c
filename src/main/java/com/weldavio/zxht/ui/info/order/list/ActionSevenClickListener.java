package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Reminds the seller to ship the order of one row.
 */
class ActionSevenClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionSevenClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Works the same as ActionSixClickListener, so either can be bound to the remind-to-ship
        // action.
        this.owner.requestRemindSellerToSendAt(this.position);
    }
}
