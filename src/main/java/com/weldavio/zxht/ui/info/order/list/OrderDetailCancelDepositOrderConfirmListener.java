package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action for the deposit order's cancel dialog; it also cancels the order.
 */
class OrderDetailCancelDepositOrderConfirmListener implements View.OnClickListener {

    final OrderDetailCancelDepositOrderClickListener owner;

    OrderDetailCancelDepositOrderConfirmListener(OrderDetailCancelDepositOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.requestCancelWaitPayDeposit();
    }
}
