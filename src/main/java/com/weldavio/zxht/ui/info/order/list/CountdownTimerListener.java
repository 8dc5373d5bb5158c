/*
 * Timer observer for the order list: tick notices are ignored, and when any countdown ends the
 * adapter's refresh callback runs, whatever the orderId.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.widget.timer.TimerEventListner;

class CountdownTimerListener implements TimerEventListner {

    final OrderListAdapter owner;

    CountdownTimerListener(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeNotice(int orderId, long intervalId) {
        // No-op
    }

    @Override
    public void onTimeOver(int orderId) {
        owner.refreshCallback.onAction();
    }
}
