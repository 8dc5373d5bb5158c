package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class CancelApplyBackGoodClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    CancelApplyBackGoodClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only shows the confirmation; the return request of this row is withdrawn when
        // CancelApplyBackGoodConfirmCallback is clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_tuihuo_msg), new CancelApplyBackGoodConfirmCallback(this));
    }
}
