/*
 * Forwards a tap on the register back view to onBackClick of the PhoneRegisterActivity_ it holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneRegisterBackClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterBackClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }

}
