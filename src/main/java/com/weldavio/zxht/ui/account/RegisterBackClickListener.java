/*
 * Sends taps on its view to the register activity's onBackClick handler.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener
 * 
 */
class RegisterBackClickListener implements View.OnClickListener {

    final RegisterActivity_ activity;

    RegisterBackClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
