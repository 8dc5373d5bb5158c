/*
 * Sends taps on its view to the register activity's onPhoneRegisterClick handler.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener
 * 
 */
class RegisterPhoneRegisterClickListener implements View.OnClickListener {

    final RegisterActivity_ activity;

    RegisterPhoneRegisterClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoneRegisterClick();
    }
}
