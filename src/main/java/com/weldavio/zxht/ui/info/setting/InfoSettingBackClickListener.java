/*
 * Click listener that forwards a tap to the settings screen's onBackClick, which decides how the
 * screen closes.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoSettingBackClickListener implements android.view.View.OnClickListener {
    final InfoSettingActivity_ activity;

    InfoSettingBackClickListener(InfoSettingActivity_ infosettingactivity_) {
        super();
        activity = infosettingactivity_;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }
}
