/*
 * Starts the password-change flow with the second password flag set. It wipes the stored
 * preferences, saves the flags as (false, true), then opens the change screen and closes the
 * chooser dialog.
 */
package com.weldavio.zxht.ui.info.setting;

import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.ui.info.InfoPreferences;

class InfoSettingChangePwdAltClickListener implements android.view.View.OnClickListener {
    final InfoSettingActivity activity;

    InfoSettingChangePwdAltClickListener(InfoSettingActivity infosettingactivity) {
        super();
        activity = infosettingactivity;
    }

    public void onClick(View view) {
        // Clearing first means no flag from an earlier choice survives, so only this pair is
        // stored.
        InfoPreferences.getInstance(activity).clearPreferences();
        InfoPreferences.getInstance(activity).savePwdFlags(false, true);
        Intent intent = new Intent(activity, com.weldavio.zxht.ui.info.setting.InfoChangePwdActivity_.class);
        activity.startActivity(intent);
        // Dismisses the dialog the settings screen stored in its dialog field.
        activity.dialog.dismiss();
    }
}
