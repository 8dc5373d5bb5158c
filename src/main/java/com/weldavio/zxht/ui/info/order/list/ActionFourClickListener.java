/*
 * Sends a tap to the adapter's applyDepositRefund for the captured row; ActionTwoClickListener
 * makes the identical call with its own position.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ActionFourClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionFourClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.applyDepositRefund(this.position);
    }
}
