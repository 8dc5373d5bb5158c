/*
 * Timer tick hook that advances the email bind activity's countdown only while its
 * codeTimerRunning flag is set, and ignores ticks at any other time.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.widget.timer.TimerListner;

class EmailBindClockListener implements TimerListner {

    final EmailBindAccountActivity activity;

    EmailBindClockListener(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClockListner() {
        if(activity.codeTimerRunning){
            activity.onCountdownTick();
        }
    }
}
