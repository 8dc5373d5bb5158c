package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefundReasonClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    RefundReasonClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Opens the refund reason for the row position captured at creation.
        this.adapter.openRefundReason(this.position);
    }
}
