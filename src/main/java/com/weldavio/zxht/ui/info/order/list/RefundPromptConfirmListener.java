package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action for RefundPromptClickListener.
 */
class RefundPromptConfirmListener implements View.OnClickListener {

    final RefundPromptClickListener parent;

    RefundPromptConfirmListener(RefundPromptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Owner and position come from the parent, so they match the row that was tapped.
        parent.owner.loadOrderShare(parent.position);
    }
}
