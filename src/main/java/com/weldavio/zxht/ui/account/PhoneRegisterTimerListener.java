/*
 * On each clock callback, moves the register countdown on through tick(), but only while codeSent
 * is true, so callbacks before a code is sent do nothing.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.widget.timer.TimerListner;

class PhoneRegisterTimerListener implements TimerListner {

    final PhoneRegisterActivity activity;

    PhoneRegisterTimerListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClockListner() {
        if (activity.codeSent) {
            activity.tick();
        }
    }

}
