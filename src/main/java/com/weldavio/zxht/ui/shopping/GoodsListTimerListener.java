/*
 * Countdown listener for the goods list: each tick stores the remaining time on headEntity, which
 * item clicks pass to the detail screen, and time over closes the list.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.widget.timer.TimerEventListner;

class GoodsListTimerListener implements TimerEventListner {
    final GoodsListActivity activity;

    GoodsListTimerListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onTimeNotice(int id, long time) {
        this.activity.headEntity.remainTime = time;
    }

    @Override
    public void onTimeOver(int id) {
        this.activity.finish();
    }
}
