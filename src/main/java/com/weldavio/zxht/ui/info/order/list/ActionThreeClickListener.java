/*
 * Holds the adapter and a row position captured when the listener is built, and on a tap hands
 * that position to the adapter's final-payment step.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ActionThreeClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionThreeClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Calls openFinalPayment, not openPaymentWithPrice as ActionOneClickListener does, for this
        // row.
        this.owner.openFinalPayment(this.position);
    }
}
