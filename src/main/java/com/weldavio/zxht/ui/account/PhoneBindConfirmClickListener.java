package com.weldavio.zxht.ui.account;

import android.view.View;

/**
 * Click handler that reveals the password by calling showPassword.
 */
class PhoneBindConfirmClickListener implements View.OnClickListener {

    final PhoneBindAccountActivity_ activity;

    PhoneBindConfirmClickListener(PhoneBindAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPassword();
    }

}
