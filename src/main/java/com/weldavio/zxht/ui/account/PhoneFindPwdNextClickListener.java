/*
 * Forwards a tap on the next view to onNextClick of the PhoneFindPwdActivity_ it holds.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class PhoneFindPwdNextClickListener implements View.OnClickListener {

    final PhoneFindPwdActivity_ activity;

    PhoneFindPwdNextClickListener(PhoneFindPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick();
    }

}
