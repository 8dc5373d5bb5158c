/*
 * Click listener that forwards a tap to onSendCodeClick on the email verification screen, which
 * requests a new code.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoEmailVerifySendCodeClickListener implements android.view.View.OnClickListener {
    final InfoEmailVerifyActivity_ activity;

    InfoEmailVerifySendCodeClickListener(InfoEmailVerifyActivity_ infoemailverifyactivity_) {
        super();
        activity = infoemailverifyactivity_;
    }

    public void onClick(View view) {
        activity.onSendCodeClick();
    }
}
