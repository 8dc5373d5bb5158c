/*
 * Click listener that forwards a tap to onBackClick on the new password screen, which handles
 * leaving it.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoNewPwdBackClickListener implements android.view.View.OnClickListener {
    final InfoNewPwdActivity_ activity;

    InfoNewPwdBackClickListener(InfoNewPwdActivity_ infonewpwdactivity_) {
        super();
        activity = infonewpwdactivity_;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
