/*
 * Wraps another click listener and hands every click, with the same view, straight to it, adding
 * no behavior of its own.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final View.OnClickListener listener;

    DelegatingClickListener(OrderListAdapter owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);
    }
}
