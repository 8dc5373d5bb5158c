package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

/**
 * Applies countdown steps: what 1 shows the seconds left and blocks new requests, what 2
 * resets the button, re-enabled only if the number in the field is valid.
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
            activity.canGetCode = PasswordUtils.isPhone(activity.phoneEdit.getText().toString().trim());
            activity.getCodeText.setBackground(activity.getResources().getDrawable(
                    activity.canGetCode ? R.drawable.btn_verification : R.drawable.btn_yanzhengma_n));
            activity.getCodeText.setText(R.string.idyz_huoqyzm);
        }
    }

}
