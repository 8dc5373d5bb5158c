/*
 * Closes InfoEditPhone1Activity whenever an account-change notifier it is registered with calls
 * onChanged.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class Phone1FinishListener implements AccountChangeListener {
    final InfoEditPhone1Activity activity;

    Phone1FinishListener(InfoEditPhone1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
