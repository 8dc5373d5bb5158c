/*
 * Runs when the confirmation dialog is confirmed. It asks the adapter to cancel the deposit refund
 * at the position its CancelBackDepositClick parent captured.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class CancelBackDepositConfirmCallback implements View.OnClickListener {
    final CancelBackDepositClick parent;

    CancelBackDepositConfirmCallback(CancelBackDepositClick confirmRefundClick) {
        this.parent = confirmRefundClick;
    }

    @Override
    public void onClick(View view) {
        this.parent.adapter.requestCancelBackDepositAt(this.parent.position);
    }
}
