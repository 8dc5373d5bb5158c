/*
 * Reads owner and position from its parent at click time. It then asks the adapter to cancel that
 * row's unpaid deposit order.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action for CancelDepositOrderPromptClickListener.
 */
class CancelDepositOrderPromptConfirmListener implements View.OnClickListener {

    final CancelDepositOrderPromptClickListener parent;

    CancelDepositOrderPromptConfirmListener(CancelDepositOrderPromptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.requestCancelWaitPayDepositAt(parent.position);
    }
}
