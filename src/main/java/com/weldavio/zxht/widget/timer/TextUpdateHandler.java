/*
 * Handler that, for every message it receives, makes its TimerTextView recompute and show its
 * countdown text on the handler's thread.
 */
package com.weldavio.zxht.widget.timer;

import android.os.Handler;
import android.os.Message;

class TextUpdateHandler extends Handler {

    private final TimerTextView view;

    TextUpdateHandler(TimerTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        view.updateText();
    }

}
