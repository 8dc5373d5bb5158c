/*
 * Passes a tap to the adapter's applyDepositRefund for the captured row, the same call
 * ActionFourClickListener makes for its row.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ActionTwoClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionTwoClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.applyDepositRefund(this.position);
    }
}
