package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class OrderDetailCancelApplyBackGoodClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  OrderDetailCancelApplyBackGoodClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the confirmation for withdrawing the return request. requestCancelApplyBackGood runs only
   * if the user confirms.
   */
  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_tuihuo_msg), new OrderDetailCancelApplyBackGoodConfirmListener(this));
  }
}
