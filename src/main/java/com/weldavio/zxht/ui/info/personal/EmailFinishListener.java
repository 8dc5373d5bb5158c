/*
 * Closes InfoEditEmailActivity whenever the account-change notifier it is registered with reports
 * a change.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class EmailFinishListener implements AccountChangeListener {
    final InfoEditEmailActivity activity;

    EmailFinishListener(InfoEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
