/*
 * Click listener that forwards a tap to onAboutUsClick on the settings screen, where the
 * navigation happens.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoSettingAboutUsClickListener implements android.view.View.OnClickListener {
    final InfoSettingActivity_ activity;

    InfoSettingAboutUsClickListener(InfoSettingActivity_ infosettingactivity_) {
        super();
        activity = infosettingactivity_;
    }

    public void onClick(View view) {
        activity.onAboutUsClick();
    }
}
