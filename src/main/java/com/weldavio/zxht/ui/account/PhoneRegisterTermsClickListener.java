/*
 * Forwards every click to onTermsClick on the PhoneRegisterActivity_ given to the constructor; the
 * clicked view itself is never read.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click handler that opens the terms via onTermsClick.
 */
class PhoneRegisterTermsClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterTermsClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTermsClick();
    }

}
