/*
 * Passes each click on to the wrapped listener unchanged; it behaves exactly like
 * DelegatingClickListener and holds the same two fields.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final View.OnClickListener listener;

    ForwardingClickListener(OrderListAdapter owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);
    }
}
