/*
 * Forwards taps on its view to the bind activity's onPhoneRegisterClicked handler and holds that
 * activity for as long as the listener lives.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Phones Register click listener
 * 
 */
class BindThirdPartPhoneRegisterClickListener implements View.OnClickListener {

    final BindThirdPartAccountActivity_ activity;

    BindThirdPartPhoneRegisterClickListener(BindThirdPartAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoneRegisterClicked();
    }
}
