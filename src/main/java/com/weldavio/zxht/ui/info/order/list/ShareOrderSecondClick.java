/*
 * Another per-row listener that forwards its stored position to openShareOrder and behaves just
 * like ShareOrderClick.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ShareOrderSecondClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * The same stored row index that ShareOrderClick keeps, passed straight through to the
     * adapter.
     */
    final int position;

    ShareOrderSecondClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openShareOrder(this.position);
    }
}
