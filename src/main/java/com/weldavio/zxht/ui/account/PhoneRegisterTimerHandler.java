package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

/**
 * Applies countdown steps: what 1 shows the seconds left and blocks new requests, what 2
 * re-enables and resets the button.
 */
class PhoneRegisterTimerHandler extends Handler {

    final PhoneRegisterActivity activity;

    PhoneRegisterTimerHandler(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored.
        if (msg.what == 1) {
            activity.canGetCode = false;
            activity.getCodeText.setText(activity.countdown + activity.getString(R.string.toast_timemiao));
        }
        if (msg.what == 2) {
            activity.canGetCode = true;
            activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
            activity.getCodeText.setText(R.string.idyz_huoqyzm);
        }
    }

}
