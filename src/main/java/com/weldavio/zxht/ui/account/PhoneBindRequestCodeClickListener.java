package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's requestVerifyCode; the clicked view
 * is ignored and nothing else is kept.
 */
class PhoneBindRequestCodeClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindRequestCodeClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestVerifyCode();
    }

}
