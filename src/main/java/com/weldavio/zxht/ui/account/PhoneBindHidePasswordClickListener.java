/*
 * Forwards every click to the constructor's PhoneBindAccountActivity_ by calling hidePassword.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click handler that hides the password again.
 */
class PhoneBindHidePasswordClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindHidePasswordClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view argument is ignored; any view given this listener makes the same call.
        activity.hidePassword();
    }

}
