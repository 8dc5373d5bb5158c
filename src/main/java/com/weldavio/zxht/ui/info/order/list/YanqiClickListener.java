package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class YanqiClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  YanqiClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the yanqi confirmation. requestDelayApply runs only if the user confirms.
   */
  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_yanqi_msg), new YanqiDialogConfirmListener(this));
  }
}
