package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ReturnDialogConfirmListener implements View.OnClickListener {

  private final ReturnConfirmClickListener parent;

  ReturnDialogConfirmListener(ReturnConfirmClickListener parent) {
    this.parent = parent;
  }

  /**
   * Runs on confirm, reaching the activity through the parent's package-visible field.
   */
  @Override public void onClick(View v) {
        parent.activity.reloadOrderForPay();
  }
}
