/*
 * Click listener that forwards a tap to onChangePwdClick on the settings screen, which starts the
 * password-change choice.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoSettingChangePwdItemClickListener implements android.view.View.OnClickListener {
    final InfoSettingActivity_ activity;

    InfoSettingChangePwdItemClickListener(InfoSettingActivity_ infosettingactivity_) {
        super();
        activity = infosettingactivity_;
    }

    public void onClick(View view) {
        activity.onChangePwdClick();
    }
}
