/*
 * Click listener that forwards a tap to the email verification screen's onBackClick, which decides
 * how that screen closes.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoEmailVerifyBackClickListener implements android.view.View.OnClickListener {
    final InfoEmailVerifyActivity_ activity;

    InfoEmailVerifyBackClickListener(InfoEmailVerifyActivity_ infoemailverifyactivity_) {
        super();
        activity = infoemailverifyactivity_;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
