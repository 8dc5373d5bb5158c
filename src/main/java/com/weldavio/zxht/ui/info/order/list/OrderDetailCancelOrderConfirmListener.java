/*
 * Runs when the dialog's confirm button is pressed and reaches the activity through the owner's
 * package-visible field.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action of the cancel-order dialog: cancels the order.
 */
class OrderDetailCancelOrderConfirmListener implements View.OnClickListener {

    final OrderDetailCancelOrderClickListener owner;

    OrderDetailCancelOrderConfirmListener(OrderDetailCancelOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Sends requestCancelWaitPayDeposit, the same request the deposit-order confirm listener
        // sends.
        owner.activity.requestCancelWaitPayDeposit();
    }
}
