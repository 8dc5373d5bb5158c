/*
 * Forwards each click, with its view, unchanged to the listener passed in, so the click does
 * whatever that listener does.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RightButtonClickDelegate implements View.OnClickListener {
    final OrderListAdapter adapter;
    final View.OnClickListener listener;

    RightButtonClickDelegate(OrderListAdapter orderListAdapter, View.OnClickListener onClickListener) {
        this.adapter = orderListAdapter;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
