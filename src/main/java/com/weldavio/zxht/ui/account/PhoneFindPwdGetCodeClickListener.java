/*
 * Forwards a tap on the get-code view to onGetCodeClick of the PhoneFindPwdActivity_ it holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneFindPwdGetCodeClickListener implements View.OnClickListener {

    final PhoneFindPwdActivity_ activity;

    PhoneFindPwdGetCodeClickListener(PhoneFindPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onGetCodeClick();
    }

}
