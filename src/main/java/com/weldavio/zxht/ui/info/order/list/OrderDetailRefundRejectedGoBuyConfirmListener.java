/*
 * Confirm action for the refund-rejected go-on-buy dialog. It calls requestGoOnBuy on the activity
 * held by the parent click listener.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailRefundRejectedGoBuyConfirmListener implements View.OnClickListener {

  private final OrderDetailRefundRejectedGoBuyClickListener parent;

  OrderDetailRefundRejectedGoBuyConfirmListener(OrderDetailRefundRejectedGoBuyClickListener parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
        parent.activity.requestGoOnBuy();
  }
}
