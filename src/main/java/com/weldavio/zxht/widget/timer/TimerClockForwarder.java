/*
 * Turns each clock tick into an empty message on the view's handler, so the text update runs on
 * that handler's thread.
 */
package com.weldavio.zxht.widget.timer;

class TimerClockForwarder implements TimerListner {

    private final TimerTextView view;

    TimerClockForwarder(TimerTextView view) {
        this.view = view;
    }

    @Override
    public void onClockListner() {
        view.aHandler.sendEmptyMessage(0);
    }

}
