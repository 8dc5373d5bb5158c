package com.weldavio.zxht.ui.info.setting;

import android.view.View;

import com.weldavio.zxht.ui.dialog.UpdateDialog;

class InfoSettingUpdateConfirmListener implements android.view.View.OnClickListener {
    final InfoSettingResultCallback parent;
    final InfoSettingResult result;

    InfoSettingUpdateConfirmListener(InfoSettingResultCallback infosettingresultcallback, InfoSettingResult infosettingresult) {
        super();
        parent = infosettingresultcallback;
        result = infosettingresult;
    }

    /**
     * Same steps as the upload confirm: a non-cancelable UpdateDialog with result.message as its
     * URL, then the version prompt is dismissed.
     */
    public void onClick(View view) {
        parent.activity.dialogHelper = new UpdateDialog(parent.activity);
        parent.activity.dialogHelper.setUrl(result.message);
        parent.activity.dialogHelper.setCancelable(false);
        parent.activity.dialogHelper.show();
        parent.activity.dialog.dismiss();
    }
}
