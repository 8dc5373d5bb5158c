/*
 * Closes the settings screen when an account change is announced, setting no result for the
 * caller.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoSettingFinishListener implements AccountChangeListener {
    final InfoSettingActivity activity;

    InfoSettingFinishListener(InfoSettingActivity infosettingactivity) {
        super();
        activity = infosettingactivity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
