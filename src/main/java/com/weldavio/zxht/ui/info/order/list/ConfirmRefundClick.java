package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class ConfirmRefundClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ConfirmRefundClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only asks for confirmation here; the order detail for this row loads when
        // RefundConfirmCallback is clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_tuidj_msg), new RefundConfirmCallback(this));
    }
}
