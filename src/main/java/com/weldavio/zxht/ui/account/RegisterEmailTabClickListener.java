/*
 * Sends taps on its view to the register activity's onEmailTabClick handler.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener
 * 
 */
class RegisterEmailTabClickListener implements View.OnClickListener {

    final RegisterActivity_ activity;

    RegisterEmailTabClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmailTabClick();
    }
}
