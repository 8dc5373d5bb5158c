/*
 * Shows a warm-prompt dialog with the order_qdwydsq text on the detail page.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;

class OrderDetailDepositRefundRejectedMediatePromptListener implements View.OnClickListener {

  private final OrderDetailActivity activity;

  OrderDetailDepositRefundRejectedMediatePromptListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
        // The dialog is kept in activity.dialog so that the detail result callbacks, which dismiss
        // that field, close it after a request.
        activity.dialog = new WarmPromptDialogFactory().showWarmPrompt(activity, activity.getString(R.string.order_qdwydsq));

  }
}
