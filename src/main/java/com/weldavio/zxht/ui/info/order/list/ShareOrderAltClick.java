/*
 * Per-row click listener that opens share-order for the position it was created with, through the
 * adapter's openShareOrder.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ShareOrderAltClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * The position is fixed at construction and is not re-read from the clicked view.
     */
    final int position;

    ShareOrderAltClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openShareOrder(this.position);
    }
}
