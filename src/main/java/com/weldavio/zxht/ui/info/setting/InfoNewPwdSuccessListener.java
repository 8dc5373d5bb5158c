/*
 * When an account change is announced, returns RESULT_OK to the caller and closes the new password
 * screen.
 */
package com.weldavio.zxht.ui.info.setting;

import android.app.Activity;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoNewPwdSuccessListener implements AccountChangeListener {

    final InfoNewPwdActivity activity;

    InfoNewPwdSuccessListener(InfoNewPwdActivity infonewpwdactivity){
        super();
        activity = infonewpwdactivity;
    }

    @Override
    public void onChanged() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
