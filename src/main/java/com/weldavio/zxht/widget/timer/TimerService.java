package com.weldavio.zxht.widget.timer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * The app-wide one-second clock: while the service lives, a ClockTask ticks TimerListnerImpl's
 * listeners once a second.
 */
public class TimerService extends Service {

    /** Time between two ticks, in milliseconds. */
    public static final long TICK_MILLIS = 1000;

    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer("clock", true);
        timer.schedule(new ClockTask(this), TICK_MILLIS, TICK_MILLIS);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /** Started, not bound: there is no binder. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
