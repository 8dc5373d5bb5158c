package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Does the same as the row click listener: opens the refund flow for the captured row index.
 */
class ListRowActionListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ListRowActionListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openRefundWithState(position);
    }
}
