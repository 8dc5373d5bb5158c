package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Calls the activity's toBackSuccess each time the view this listener is attached to is clicked.
 */
class OrderKClickListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  OrderKClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
        activity.toBackSuccess();
  }
}
