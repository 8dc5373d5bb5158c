/*
 * On click, shows a warm-prompt dialog with the order_qdwydsq text and writes it into the
 * activity's dialog field, overwriting whatever dialog reference the field held before.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;

class OrderDetailRefundRejectedMediatePromptListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  OrderDetailRefundRejectedMediatePromptListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Stored in activity.dialog so a later result callback can dismiss this prompt.
    activity.dialog = new WarmPromptDialogFactory().showWarmPrompt(activity, activity.getString(R.string.order_qdwydsq));

  }
}
