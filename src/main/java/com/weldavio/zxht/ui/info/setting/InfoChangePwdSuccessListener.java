/*
 * When an account change is announced, reports RESULT_OK to whoever opened the password-change
 * screen and then closes it.
 */
package com.weldavio.zxht.ui.info.setting;

import android.app.Activity;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoChangePwdSuccessListener implements AccountChangeListener {

    final InfoChangePwdActivity activity;

    InfoChangePwdSuccessListener(InfoChangePwdActivity infochangepwdactivity){
        super();
        activity = infochangepwdactivity;
    }

    @Override
    public void onChanged() {
        // The result is set before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
