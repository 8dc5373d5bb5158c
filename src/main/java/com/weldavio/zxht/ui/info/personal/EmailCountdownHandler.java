/*
 * Applies countdown messages on the main thread to the send-code hint of InfoEditEmailActivity.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class EmailCountdownHandler extends Handler {
    final InfoEditEmailActivity activity;

    EmailCountdownHandler(InfoEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 is a tick: sending stays blocked and the hint shows countdownSeconds plus a
        // suffix, for example 42 followed by the unit string.
        if (msg.what == 1) {
            activity.canSendCode = false;
            activity.hintText.setText(activity.countdownSeconds + activity.getString(R.string.toast_timemiao));
        }
        // what 2 ends the countdown by re-enabling sending and restoring the button's look and
        // text; other what values are ignored.
        if (msg.what == 2) {
            activity.canSendCode = true;
            activity.hintText.setBackground(activity.getResources().getDrawable(
                    R.drawable.btn_verification));
            activity.hintText.setText(R.string.idyz_huoqyzm);
        }
    }
}
