/*
 * Sends taps on its view to the register activity's onEmailRegisterClick handler.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener
 * 
 */
class RegisterEmailRegisterClickListener implements View.OnClickListener {

    final RegisterActivity_ activity;

    RegisterEmailRegisterClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmailRegisterClick();
    }
}
