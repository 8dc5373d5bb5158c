/*
 * On each timer tick, advances the activity's countdown, but only while countingDown is true.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.widget.timer.TimerListner;

class EmailTimerListener implements TimerListner {
    final InfoEditEmailActivity activity;

    EmailTimerListener(InfoEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClockListner() {
        if (activity.countingDown)
            activity.tickCountdown();
    }
}
