/*
 * Receives timer ticks for the phone screen and calls onTimerTick only while counting is set, so
 * ticks after the countdown stops are dropped.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.widget.timer.TimerListner;

class InfoPhoneVerifyTimerListener implements TimerListner {

    final InfoPhoneVerifyActivity activity;

    InfoPhoneVerifyTimerListener(InfoPhoneVerifyActivity infophoneverifyactivity){
        super();
        activity = infophoneverifyactivity;
    }

    public void onClockListner() {
        if (activity.counting) {
            activity.onTimerTick();
        }
    }
}
