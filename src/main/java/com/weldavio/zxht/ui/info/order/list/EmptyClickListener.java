package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * A click listener whose onClick body is empty, so clicking a view that holds it triggers no
 * action.
 */
class EmptyClickListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  EmptyClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {

  }
}
