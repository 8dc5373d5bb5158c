/*
 * Sends taps on its view to the register activity's onPhoneTabClick handler.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener
 * 
 */
class RegisterPhoneTabClickListener implements View.OnClickListener {

    final RegisterActivity_ activity;

    RegisterPhoneTabClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoneTabClick();
    }
}
