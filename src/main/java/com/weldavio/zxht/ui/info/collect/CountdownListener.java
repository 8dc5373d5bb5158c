/*
 * Receives ticks from the list's countdown timers and stores each tick's time into the on-sale
 * goods at that position, so rows bound again resume from it.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.widget.timer.TimerEventListner;

class CountdownListener implements TimerEventListner {

    final InfoCollectAdapter adapter;

    CountdownListener(InfoCollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTimeNotice(int position, long curTime) {
        if (adapter.onSaleGoods.size() > position) {
            adapter.onSaleGoods.get(position).lastLoginTime = curTime;
        }
    }

    @Override
    public void onTimeOver(int index) {

    }
}
