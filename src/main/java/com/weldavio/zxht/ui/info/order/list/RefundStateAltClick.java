package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Same effect as RefundStateClick, opening the refund view with state for the captured row.
 */
class RefundStateAltClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    RefundStateAltClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openRefundWithState(this.position);
    }
}
