package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefuseReasonClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    RefuseReasonClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Opens the seller's refuse reason for the row position captured at creation.
        this.adapter.openRefuseReason(this.position);
    }
}
