package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

/**
 * Applies countdown steps: what 1 shows the seconds left and blocks requests, what 2 restores the
 * get-code button, enabled only if the number in the field is valid.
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
            this.activity.canGetCode = PasswordUtils.isPhone(this.activity.phoneEdit.getText().toString().trim());
            this.activity.getCodeText.setBackground(this.activity.getResources().getDrawable(
                    this.activity.canGetCode ? R.drawable.btn_verification : R.drawable.btn_yanzhengma_n));
            this.activity.getCodeText.setText(R.string.idyz_huoqyzm);
        }
    }

}
