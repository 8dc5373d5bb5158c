package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class RefundRejectedConfirmGoBuyClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    RefundRejectedConfirmGoBuyClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only shows the confirmation; the go-on-buy request for this row is sent when
        // RefundRejectedGoBuyConfirmCallback is clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_gobuy_msg), new RefundRejectedGoBuyConfirmCallback(this));
    }
}
