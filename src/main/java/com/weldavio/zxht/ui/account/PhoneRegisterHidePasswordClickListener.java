/*
 * Click listener that forwards every click to the activity's hidePassword; the clicked view is
 * ignored and nothing else is kept here.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneRegisterHidePasswordClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterHidePasswordClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hidePassword();
    }

}
