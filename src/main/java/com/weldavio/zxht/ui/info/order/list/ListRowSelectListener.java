package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * A third trigger for the same refund flow, bound to the row index captured at creation.
 */
class ListRowSelectListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ListRowSelectListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openRefundWithState(position);
    }
}
