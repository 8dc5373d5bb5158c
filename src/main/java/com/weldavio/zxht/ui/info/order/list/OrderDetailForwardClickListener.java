/*
 * Click listener that hands every click, with the same view, to the listener given at
 * construction; a null listener fails only when a click arrives.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailForwardClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final View.OnClickListener listener;

    OrderDetailForwardClickListener(OrderDetailActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
