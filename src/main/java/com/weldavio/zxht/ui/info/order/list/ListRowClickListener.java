package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Row click handler that opens the refund flow for the row index captured when the listener was
 * created.
 */
class ListRowClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ListRowClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openRefundWithState(position);
    }
}
