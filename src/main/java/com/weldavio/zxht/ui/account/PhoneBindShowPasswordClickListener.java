package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's showPassword; the clicked view is
 * ignored and nothing else is kept here.
 */
class PhoneBindShowPasswordClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindShowPasswordClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPassword();
    }

}
