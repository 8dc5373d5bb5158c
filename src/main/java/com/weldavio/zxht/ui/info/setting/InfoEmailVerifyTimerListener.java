/*
 * Receives timer ticks and passes them on to onTimerTick only while the activity's counting flag
 * is set. Once counting is cleared, later ticks have no effect.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.widget.timer.TimerListner;

class InfoEmailVerifyTimerListener implements TimerListner {

    final InfoEmailVerifyActivity activity;

    InfoEmailVerifyTimerListener(InfoEmailVerifyActivity infoemailverifyactivity){
        super();
        activity = infoemailverifyactivity;
    }

    public void onClockListner() {
        if (activity.counting) {
            activity.onTimerTick();
        }
    }
}
