/*
 * Sends each click on the attached view to onBackClick of the OrderDetailActivity_ instance given
 * at construction.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  private final OrderDetailActivity_ activity;

  BackClickListener(OrderDetailActivity_ activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackClick();
  }
}
