/*
 * Confirm-button action for the withdraw-return dialog, which
 * OrderDetailCancelApplyBackGoodClickListener builds. It reaches the activity through that parent
 * and calls requestCancelApplyBackGood.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailCancelApplyBackGoodConfirmListener implements View.OnClickListener {

  private final OrderDetailCancelApplyBackGoodClickListener parent;

  OrderDetailCancelApplyBackGoodConfirmListener(OrderDetailCancelApplyBackGoodClickListener parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
        parent.activity.requestCancelApplyBackGood();
  }
}
