package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Handles the confirm click by reaching the activity through the parent YanqiClickListener and
 * calling its requestDelayApply.
 */
class YanqiDialogConfirmListener implements View.OnClickListener {

  private final YanqiClickListener parent;

  YanqiDialogConfirmListener(YanqiClickListener parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
        parent.activity.requestDelayApply();
  }
}
