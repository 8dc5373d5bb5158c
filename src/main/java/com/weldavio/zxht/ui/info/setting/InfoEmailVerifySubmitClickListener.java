/*
 * Click listener that forwards a tap to onSubmitClick on the email verification screen, where the
 * entered code is submitted.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoEmailVerifySubmitClickListener implements android.view.View.OnClickListener {
    final InfoEmailVerifyActivity_ activity;

    InfoEmailVerifySubmitClickListener(InfoEmailVerifyActivity_ infoemailverifyactivity_) {
        super();
        activity = infoemailverifyactivity_;
    }

    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
