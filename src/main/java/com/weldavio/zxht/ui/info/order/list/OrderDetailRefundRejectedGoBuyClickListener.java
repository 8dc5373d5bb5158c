package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class OrderDetailRefundRejectedGoBuyClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  OrderDetailRefundRejectedGoBuyClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Nothing is sent here. requestGoOnBuy runs only after the user confirms the dialog.
   */
  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_gobuy_msg), new OrderDetailRefundRejectedGoBuyConfirmListener(this));
  }
}
