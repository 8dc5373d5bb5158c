package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Reloads the order so the screen shows its current state.
 */
class OrderDetailSubmitClickListenerB implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailSubmitClickListenerB(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reloadOrderForRefresh();
    }
}
