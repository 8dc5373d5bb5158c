package com.weldavio.zxht.ui.info.setting;

import android.view.View;

/**
 * Click listener that forwards a tap to onSendCodeClick on the phone verification screen, which
 * requests a new code.
 */
class PhoneVerifySendCodeClickListener implements android.view.View.OnClickListener {
    final InfoPhoneVerifyActivity_ activity;

    PhoneVerifySendCodeClickListener(InfoPhoneVerifyActivity_ infophoneverifyactivity_) {
        super();
        activity = infophoneverifyactivity_;
    }

    public void onClick(View view) {
        activity.onSendCodeClick();
    }
}
