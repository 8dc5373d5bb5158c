/*
 * Click listener that forwards a tap to the password-change screen's onBackClick, so the screen
 * owns the back handling.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoChangePwdBackClickListener implements android.view.View.OnClickListener {
    final InfoChangePwdActivity_ activity;

    InfoChangePwdBackClickListener(InfoChangePwdActivity_ infochangepwdactivity_) {
        super();
        activity = infochangepwdactivity_;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
