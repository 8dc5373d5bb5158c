/*
 * Click listener that forwards a tap to onCheckUpdateClick on the settings screen, which starts
 * the update check.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoSettingCheckUpdateClickListener implements android.view.View.OnClickListener {
    final InfoSettingActivity_ activity;

    InfoSettingCheckUpdateClickListener(InfoSettingActivity_ infosettingactivity_) {
        super();
        activity = infosettingactivity_;
    }

    public void onClick(View view) {
        activity.onCheckUpdateClick();
    }
}
