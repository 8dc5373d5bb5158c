package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class ExtendClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ExtendClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only shows the confirmation; the delay request for this row is sent when
        // ExtendConfirmCallback is clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_yanqi_msg), new ExtendConfirmCallback(this));
    }
}
