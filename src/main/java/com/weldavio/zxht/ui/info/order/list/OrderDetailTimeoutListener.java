/*
 * Timer listener that ignores tick notices and reloads the order through
 * OrderDetailActivity.loadOrder when any timer ends, whatever its id.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.widget.timer.TimerEventListner;

class OrderDetailTimeoutListener implements TimerEventListner {

    final OrderDetailActivity activity;

    OrderDetailTimeoutListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeNotice(int id, long time) {
    }

    @Override
    public void onTimeOver(int id) {
        activity.loadOrder();
    }
}
