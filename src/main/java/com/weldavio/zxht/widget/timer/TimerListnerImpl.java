package com.weldavio.zxht.widget.timer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide one-second clock's listeners. TimerService's ClockTask calls onClockNotice once a
 * second, on its timer thread, and each registered TimerListner (countdown views,
 * verification-code timers, loading dialogs, the old request queue) gets onClockListner.
 */
public class TimerListnerImpl {

    private static TimerListnerImpl instance;

    private final List<TimerListner> observers = new ArrayList<TimerListner>();

    private TimerListnerImpl() {
    }

    public static synchronized TimerListnerImpl getInstance() {
        if (instance == null) {
            instance = new TimerListnerImpl();
        }
        return instance;
    }

    /**
     * Registers observer for every tick; one already registered is not added twice.
     */
    public void addObservers(TimerListner observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(TimerListner observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * One tick: calls every registered observer once. Observers may add or remove themselves
     * while being called; the change counts from the next tick.
     */
    public void onClockNotice() {
        List<TimerListner> current;
        synchronized (observers) {
            current = new ArrayList<TimerListner>(observers);
        }
        for (TimerListner observer : current) {
            observer.onClockListner();
        }
    }
}
