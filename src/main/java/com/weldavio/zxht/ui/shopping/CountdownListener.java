/*
 * Ties a timer's tick events to one Activity2, so that its remainTime field follows the live
 * countdown. The int argument of both events is not used.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.widget.timer.TimerEventListner;

/**
 * Copies each countdown tick into goods.remainTime; expiry changes nothing.
 */
class CountdownListener implements TimerEventListner {
    final FrashSaleListAdapter listener;
    final Activity2 goods;

    CountdownListener(FrashSaleListAdapter listener, Activity2 goods) {
        this.listener = listener;
        this.goods = goods;
    }

    @Override
    public void onTimeNotice(int i, long time) {
        goods.remainTime = time;
    }

    @Override
    public void onTimeOver(int i) {
    }
}
