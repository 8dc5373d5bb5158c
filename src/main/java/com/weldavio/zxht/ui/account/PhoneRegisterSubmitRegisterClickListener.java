/*
 * Forwards every click to onRegisterClick on the PhoneRegisterActivity_ handed to the constructor,
 * which keeps it in a final field.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click handler that starts registration via onRegisterClick.
 */
class PhoneRegisterSubmitRegisterClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterSubmitRegisterClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on.
        activity.onRegisterClick();
    }

}
