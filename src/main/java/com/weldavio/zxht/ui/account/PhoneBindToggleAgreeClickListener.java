package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click listener that forwards every click to the activity's toggleAgree; the clicked view is
 * ignored and nothing else is kept here.
 */
class PhoneBindToggleAgreeClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindToggleAgreeClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleAgree();
    }

}
