/*
 * Click listener that forwards every click to the activity's showPassword; the clicked view is
 * ignored and nothing else is kept here.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneRegisterShowPasswordClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterShowPasswordClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPassword();
    }

}
