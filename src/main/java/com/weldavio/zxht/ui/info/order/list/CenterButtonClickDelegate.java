/*
 * Forwards each click unchanged to the wrapped listener, which must be non-null. The adapter field
 * is stored but not read in onClick.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class CenterButtonClickDelegate implements View.OnClickListener {
    final OrderListAdapter adapter;
    final View.OnClickListener listener;

    CenterButtonClickDelegate(OrderListAdapter orderListAdapter, View.OnClickListener onClickListener) {
        this.adapter = orderListAdapter;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
