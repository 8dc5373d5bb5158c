/*
 * Click listener that forwards a tap to onPhoneVerifyClick on the password-change screen, keeping
 * all logic inside that activity.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoChangePwdPhoneVerifyClickListener implements android.view.View.OnClickListener {
    final InfoChangePwdActivity_ activity;

    InfoChangePwdPhoneVerifyClickListener(InfoChangePwdActivity_ infochangepwdactivity_) {
        super();
        activity = infochangepwdactivity_;
    }

    public void onClick(View view) {
        activity.onPhoneVerifyClick();
    }
}
