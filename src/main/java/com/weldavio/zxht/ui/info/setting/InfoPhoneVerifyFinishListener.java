/*
 * When an account change is announced, returns RESULT_OK to the caller and closes the phone
 * verification screen.
 */
package com.weldavio.zxht.ui.info.setting;

import android.app.Activity;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoPhoneVerifyFinishListener implements AccountChangeListener {

    final InfoPhoneVerifyActivity activity;

    InfoPhoneVerifyFinishListener(InfoPhoneVerifyActivity infophoneverifyactivity){
        super();
        activity = infophoneverifyactivity;
    }

    @Override
    public void onChanged() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
