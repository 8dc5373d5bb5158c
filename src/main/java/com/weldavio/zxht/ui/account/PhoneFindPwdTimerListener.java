/*
 * On each clock callback, moves the find-password countdown on through tick(), but only while
 * counting is true, so callbacks between countdowns do nothing.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.widget.timer.TimerListner;

class PhoneFindPwdTimerListener implements TimerListner {

    final PhoneFindPwdActivity activity;

    PhoneFindPwdTimerListener(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClockListner() {
        if (activity.counting) {
            activity.tick();
        }
    }

}
