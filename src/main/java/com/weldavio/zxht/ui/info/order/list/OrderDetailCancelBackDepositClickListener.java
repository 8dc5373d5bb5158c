package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

/**
 * Asks for confirmation first. The deposit refund request is cancelled only from the dialog's
 * confirm listener.
 */
class OrderDetailCancelBackDepositClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  OrderDetailCancelBackDepositClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_tuidj_msg), new OrderDetailCancelBackDepositConfirmListener(this));
  }
}
