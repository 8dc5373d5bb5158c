package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefreshClickListenerC implements View.OnClickListener {

  private final OrderDetailActivity activity;

  RefreshClickListenerC(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Same handler as RefreshClickListener: the click reloads the order (loadOrder).
   */
  @Override public void onClick(View v) {
    activity.loadOrder();
  }
}
