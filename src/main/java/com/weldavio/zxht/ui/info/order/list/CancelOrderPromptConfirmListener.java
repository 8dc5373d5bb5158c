/*
 * Passes the position its parent captured to requestCancelWaitPayDepositAt. Nothing else happens
 * on confirm.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action for CancelOrderPromptClickListener.
 */
class CancelOrderPromptConfirmListener implements View.OnClickListener {

    final CancelOrderPromptClickListener parent;

    CancelOrderPromptConfirmListener(CancelOrderPromptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.requestCancelWaitPayDepositAt(parent.position);
    }
}
