package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefreshClickListenerB implements View.OnClickListener {

  private final OrderDetailActivity activity;

  RefreshClickListenerB(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Same handler as RefreshClickListener: the click reloads the order (loadOrder).
   */
  @Override public void onClick(View v) {
    activity.loadOrder();
  }
}
