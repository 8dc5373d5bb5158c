/*
 * Countdown listener for FrashSaleListHeadView: each tick stores the remaining time in the head's
 * goodsInfo, and at time over it calls onHeadClick, but only when a click listener is set.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.widget.timer.TimerEventListner;

class FrashSaleHeadTimerListener implements TimerEventListner {
    final FrashSaleListHeadView headView;

    FrashSaleHeadTimerListener(FrashSaleListHeadView frashSaleListHeadView) {
        headView = frashSaleListHeadView;
    }

    @Override
    public void onTimeNotice(int id, long time) {
        this.headView.goodsInfo.remainTime = time;
    }

    @Override
    public void onTimeOver(int id) {
        if (this.headView.clickListener != null) {
            this.headView.clickListener.onHeadClick();
        }
    }
}
