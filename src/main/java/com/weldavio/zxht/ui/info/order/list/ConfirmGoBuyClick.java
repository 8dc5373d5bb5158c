package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class ConfirmGoBuyClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ConfirmGoBuyClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only shows the confirmation; tracking for this row loads when GoBuyConfirmCallback is
        // clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_gobuy_msg), new GoBuyConfirmCallback(this));
    }
}
