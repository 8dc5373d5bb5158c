/*
 * TimerTask that, each time it runs, sends a clock notice through the shared TimerListnerImpl
 * instance.
 */
package com.weldavio.zxht.widget.timer;

import java.util.TimerTask;

class ClockTask extends TimerTask {

    private final TimerService service;

    ClockTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        TimerListnerImpl.getInstance().onClockNotice();
    }

}
