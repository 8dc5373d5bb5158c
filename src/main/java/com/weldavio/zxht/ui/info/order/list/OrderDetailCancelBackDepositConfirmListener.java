/*
 * Confirm action for the cancel-deposit-refund dialog. It reaches the activity through the parent
 * click listener that opened the dialog and calls requestCancelBackDeposit.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailCancelBackDepositConfirmListener implements View.OnClickListener {

  private final OrderDetailCancelBackDepositClickListener parent;

  OrderDetailCancelBackDepositConfirmListener(OrderDetailCancelBackDepositClickListener parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
        parent.activity.requestCancelBackDeposit();
  }
}
