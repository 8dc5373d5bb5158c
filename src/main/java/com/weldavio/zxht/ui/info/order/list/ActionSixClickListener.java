package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Reminds the seller to ship the order of one row.
 */
class ActionSixClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionSixClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Same target as ActionSevenClickListener; both call requestRemindSellerToSendAt for the captured
        // row.
        this.owner.requestRemindSellerToSendAt(this.position);
    }
}
