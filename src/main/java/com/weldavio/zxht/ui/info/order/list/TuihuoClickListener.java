package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class TuihuoClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  TuihuoClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the tuihuo confirmation. reloadOrderForShip runs only if the user confirms.
   */
  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_tuihuo_msg), new TuihuoDialogConfirmListener(this));
  }
}
