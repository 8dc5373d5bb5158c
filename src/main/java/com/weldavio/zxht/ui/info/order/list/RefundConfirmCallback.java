package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefundConfirmCallback implements View.OnClickListener {
    final ConfirmRefundClick parent;

    RefundConfirmCallback(ConfirmRefundClick confirmRefundClick) {
        this.parent = confirmRefundClick;
    }

    @Override
    public void onClick(View view) {
        // Uses the position captured by the outer click, not the clicked view.
        this.parent.adapter.loadOrderDetail(this.parent.position);
    }
}
