package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class ReturnGoodsClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ReturnGoodsClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only shows the confirmation; comments for this row load when ReturnGoodsConfirmCallback
        // is clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_tuihuo_msg), new ReturnGoodsConfirmCallback(this));
    }
}
