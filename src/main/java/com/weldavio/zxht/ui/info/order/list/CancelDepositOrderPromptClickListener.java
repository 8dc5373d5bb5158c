/*
 * Asks for confirmation before cancelling a row's order that awaits deposit payment. Nothing is
 * sent from this click itself.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class CancelDepositOrderPromptClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    /**
     * The row index captured at creation, which the confirm listener reads back through this
     * object.
     */
    final int position;

    CancelDepositOrderPromptClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String msg = this.owner.context.getString(R.string.orders_tuidj_dingdan);
        // Uses the same message and confirm action as CancelOrderPromptClickListener, which also calls
        // requestCancelWaitPayDepositAt.
        this.owner.showConfirmDialog(this.position, msg, new CancelDepositOrderPromptConfirmListener(this));
    }
}
