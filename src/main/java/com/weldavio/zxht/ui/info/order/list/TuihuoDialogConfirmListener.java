package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class TuihuoDialogConfirmListener implements View.OnClickListener {

  private final TuihuoClickListener parent;

  TuihuoDialogConfirmListener(TuihuoClickListener parent) {
    this.parent = parent;
  }

  /**
   * Confirm path for the tuihuo dialog, through the parent's activity field.
   */
  @Override public void onClick(View v) {
        parent.activity.reloadOrderForShip();
  }
}
