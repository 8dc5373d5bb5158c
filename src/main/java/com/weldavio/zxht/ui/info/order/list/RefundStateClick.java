package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Captures the row position once; a click opens the refund view with its state.
 */
class RefundStateClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    RefundStateClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openRefundWithState(this.position);
    }
}
