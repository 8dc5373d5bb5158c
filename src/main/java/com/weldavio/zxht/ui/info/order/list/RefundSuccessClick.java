package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefundSuccessClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    RefundSuccessClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Opens the refund-success view for the row position captured at creation.
        this.adapter.openRefundSuccess(this.position);
    }
}
