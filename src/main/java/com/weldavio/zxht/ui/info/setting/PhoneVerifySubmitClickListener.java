package com.weldavio.zxht.ui.info.setting;

import android.view.View;

/**
 * Click listener that forwards a tap to onSubmitClick on the phone verification screen, where the
 * entered code is sent.
 */
class PhoneVerifySubmitClickListener implements android.view.View.OnClickListener {
    final InfoPhoneVerifyActivity_ activity;

    PhoneVerifySubmitClickListener(InfoPhoneVerifyActivity_ infophoneverifyactivity_) {
        super();
        activity = infophoneverifyactivity_;
    }

    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
