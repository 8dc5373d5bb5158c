/*
 * Forwards a tap on the find-password back view to onBackClick of the PhoneFindPwdActivity_ it
 * holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneFindPwdBackClickListener implements View.OnClickListener {

    final PhoneFindPwdActivity_ activity;

    PhoneFindPwdBackClickListener(PhoneFindPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }

}
