package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

/**
 * Applies countdown steps: what 1 shows the seconds left and blocks requests, what 2 restores the
 * get-code button.
 */
class PhoneFindPwdTimerHandler extends Handler {

    final PhoneFindPwdActivity activity;

    PhoneFindPwdTimerHandler(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored.
        if (msg.what == 1) {
            this.activity.canGetCode = false;
            this.activity.getCodeText.setText(this.activity.countdown + this.activity.getString(R.string.toast_timemiao));
        }
        if (msg.what == 2) {
            this.activity.canGetCode = true;
            this.activity.getCodeText.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
            this.activity.getCodeText.setText(R.string.idyz_huoqyzm);
        }
    }

}
