package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action for ReturnPromptClickListener.
 */
class ReturnPromptConfirmListener implements View.OnClickListener {

    final ReturnPromptClickListener parent;

    ReturnPromptConfirmListener(ReturnPromptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Reads owner and position from the parent, so both stay fixed to that row.
        parent.owner.loadOrderShare(parent.position);
    }
}
