/*
 * Applies countdown updates to the phone screen's send-code button on the UI thread. Message 1
 * shows the remaining count and message 2 puts the button back to its idle look.
 */
package com.weldavio.zxht.ui.info.setting;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class InfoPhoneVerifyTimerHandler extends Handler {

    final InfoPhoneVerifyActivity activity;

    InfoPhoneVerifyTimerHandler(InfoPhoneVerifyActivity infophoneverifyactivity){
        super();
        activity = infophoneverifyactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {// update timer info to UI
            // For example, countdown 30 shows "30" followed by the R.string.toast_timemiao text.
            activity.sendCodeButton.setText(activity.countdown
                    + activity.getString(R.string.toast_timemiao));
        }
        if (message.what == 2) {// restore
            // The background and the text are both reset, so the button returns to its state from
            // before counting.
            activity.sendCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
            activity.sendCodeButton.setText(R.string.idyz_huoqyzm);
        }
    }
}
