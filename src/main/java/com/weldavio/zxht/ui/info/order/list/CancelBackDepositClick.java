package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

class CancelBackDepositClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    CancelBackDepositClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Only asks for confirmation here; the deposit refund request of this row is cancelled when
        // CancelBackDepositConfirmCallback is clicked.
        this.adapter.showConfirmDialog(this.position, this.adapter.context.getString(R.string.orders_tuidj_msg), new CancelBackDepositConfirmCallback(this));
    }
}
