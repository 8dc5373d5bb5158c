/*
 * Click listener that forwards a tap to onSubmitClick on the new password screen, where the
 * entered password is sent.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoNewPwdSubmitClickListener implements android.view.View.OnClickListener {
    final InfoNewPwdActivity_ activity;

    InfoNewPwdSubmitClickListener(InfoNewPwdActivity_ infonewpwdactivity_) {
        super();
        activity = infonewpwdactivity_;
    }

    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
