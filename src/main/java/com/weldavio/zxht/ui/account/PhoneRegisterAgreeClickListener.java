/*
 * Forwards a tap on the agreement view to toggleAgreement of the PhoneRegisterActivity_ it holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneRegisterAgreeClickListener implements View.OnClickListener {

    final PhoneRegisterActivity_ activity;

    PhoneRegisterAgreeClickListener(PhoneRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleAgreement();
    }

}
