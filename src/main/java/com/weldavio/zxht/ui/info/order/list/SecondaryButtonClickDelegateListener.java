/*
 * Hands every click, with the same view, to the wrapped listener supplied at construction; this
 * class adds no behaviour of its own.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class SecondaryButtonClickDelegateListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  private final View.OnClickListener listener;

  SecondaryButtonClickDelegateListener(OrderDetailActivity activity, View.OnClickListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override public void onClick(View v) {
    listener.onClick(v);
  }
}
