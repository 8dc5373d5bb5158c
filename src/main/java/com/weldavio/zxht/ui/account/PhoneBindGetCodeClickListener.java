package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click handler that submits the bind on the activity.
 */
class PhoneBindGetCodeClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindGetCodeClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bindAndLogin();
    }

}
