/*
 * Click listener that keeps a reference to its adapter, but its onClick body is empty, so a click
 * changes nothing.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class EmptyClick implements View.OnClickListener {
    final OrderListAdapter adapter;

    EmptyClick(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
