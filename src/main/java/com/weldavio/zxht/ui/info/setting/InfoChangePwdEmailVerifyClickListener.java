/*
 * Click listener that forwards a tap to onEmailVerifyClick on the password-change screen, keeping
 * all logic inside that activity.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoChangePwdEmailVerifyClickListener implements android.view.View.OnClickListener {
    final InfoChangePwdActivity_ activity;

    InfoChangePwdEmailVerifyClickListener(InfoChangePwdActivity_ infochangepwdactivity_) {
        super();
        activity = infochangepwdactivity_;
    }

    public void onClick(View view) {
        activity.onEmailVerifyClick();
    }
}
