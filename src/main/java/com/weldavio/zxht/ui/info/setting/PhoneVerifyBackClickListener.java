/*
 * Click listener that forwards a tap to onBackClick on the phone verification screen, which
 * decides how the screen closes.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class PhoneVerifyBackClickListener implements android.view.View.OnClickListener {
    final InfoPhoneVerifyActivity_ activity;

    PhoneVerifyBackClickListener(InfoPhoneVerifyActivity_ infophoneverifyactivity_) {
        super();
        activity = infophoneverifyactivity_;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
