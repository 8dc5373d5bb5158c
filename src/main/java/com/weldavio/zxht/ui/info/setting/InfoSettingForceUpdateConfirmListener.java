/*
 * Click handler for the forced-update prompt's confirm button. It holds the callback whose
 * activity owns both dialog fields, plus the result that carries the download URL.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

import com.weldavio.zxht.ui.dialog.UpdateDialog;

class InfoSettingForceUpdateConfirmListener implements android.view.View.OnClickListener {
    final InfoSettingResultCallback parent;
    final InfoSettingResult result;

    InfoSettingForceUpdateConfirmListener(InfoSettingResultCallback infosettingresultcallback, InfoSettingResult infosettingresult) {
        super();
        parent = infosettingresultcallback;
        result = infosettingresult;
    }

    /**
     * Opens a non-cancelable update dialog with result.updateUrl as its URL, then dismisses the
     * prompt that held this button.
     */
    public void onClick(View view) {
        // Reassigning drops the reference to any earlier UpdateDialog without dismissing it.
        parent.activity.dialogHelper = new UpdateDialog(parent.activity);
        parent.activity.dialogHelper.setUrl(result.updateUrl);
        parent.activity.dialogHelper.setCancelable(false);
        parent.activity.dialogHelper.show();
        // dialog is a field separate from dialogHelper, which now holds the new update dialog.
        parent.activity.dialog.dismiss();
    }
}
