/*
 * Closes the cashier desk when its countdown ends. Tick notices are ignored, and the timer id is
 * not checked, so any timer using this listener finishes the activity.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.widget.timer.TimerEventListner;

// 倒计时结束后关闭收银台
class CashierTimerListener implements TimerEventListner {
    final CashierDeskActivity cashierDeskActivity;

    CashierTimerListener(CashierDeskActivity cashierDeskActivity) {
        this.cashierDeskActivity = cashierDeskActivity;
    }

    @Override
    public void onTimeOver(int timerId) {
        cashierDeskActivity.finish();

    }

    @Override
    public void onTimeNotice(int timerId, long timePara) {
    }
}
