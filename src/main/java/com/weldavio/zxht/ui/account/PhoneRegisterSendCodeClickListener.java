/*
 * Click listener that forwards every click to the activity's onSendCodeClick; the clicked view is
 * ignored and nothing else is kept.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneRegisterSendCodeClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterSendCodeClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendCodeClick();
    }

}
