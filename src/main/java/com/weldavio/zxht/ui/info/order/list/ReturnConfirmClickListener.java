package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

/**
 * Asks for confirmation first. The return request runs only from the dialog's confirm listener.
 */
class ReturnConfirmClickListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  ReturnConfirmClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showConfirmDialog(activity.getString(R.string.orders_tuidj_msg), new ReturnDialogConfirmListener(this));
  }
}
