package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's bindAndLogin; the clicked view is
 * ignored and nothing else is kept.
 */
class PhoneBindAndLoginClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindAndLoginClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bindAndLogin();
    }

}
