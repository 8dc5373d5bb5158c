/*
 * Click listener that forwards a tap to onLogoutClick on the settings screen, which runs the
 * logout flow.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoSettingLogoutClickListener implements android.view.View.OnClickListener {
    final InfoSettingActivity_ activity;

    InfoSettingLogoutClickListener(InfoSettingActivity_ infosettingactivity_) {
        super();
        activity = infosettingactivity_;
    }

    public void onClick(View view) {
        activity.onLogoutClick();
    }
}
