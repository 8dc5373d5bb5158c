/*
 * Click listener bound to one row that calls openShareOrder with its stored position when clicked.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ShareOrderClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Set once when the row binds its listener, and used unchanged on each click.
     */
    final int position;

    ShareOrderClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openShareOrder(this.position);
    }
}
