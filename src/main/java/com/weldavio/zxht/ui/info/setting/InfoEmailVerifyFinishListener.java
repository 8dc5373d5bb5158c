/*
 * Closes the email verification screen when an account change is announced, setting no result for
 * the caller.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoEmailVerifyFinishListener implements AccountChangeListener {

    final InfoEmailVerifyActivity activity;

    InfoEmailVerifyFinishListener(InfoEmailVerifyActivity infoemailverifyactivity){
        super();
        activity = infoemailverifyactivity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
