/*
 * Forwards taps on its view to the bind activity's onEmailRegisterClicked handler and holds that
 * activity for as long as the listener lives.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Emails Register click listener
 * 
 */
class BindThirdPartEmailRegisterClickListener implements View.OnClickListener {

    final BindThirdPartAccountActivity_ activity;

    BindThirdPartEmailRegisterClickListener(BindThirdPartAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmailRegisterClicked();
    }
}
