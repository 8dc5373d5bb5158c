package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  RefreshClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Each refresh listener variant calls the same loadOrder on the activity.
   */
  @Override public void onClick(View v) {
    activity.loadOrder();
  }
}
