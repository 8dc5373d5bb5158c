package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class DeliverConfirmClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  DeliverConfirmClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Nothing is sent here. reloadOrderForDelete runs only after the user confirms the dialog.
   */
  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_gobuy_msg), new DeliverDialogConfirmListener(this));
  }
}
