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
     * Same steps as the forced-update confirm: a non-cancelable UpdateDialog with result.updateUrl
     * as its URL, then the version prompt is dismissed.
     */
    public void onClick(View view) {
        parent.activity.dialogHelper = new UpdateDialog(parent.activity);
        parent.activity.dialogHelper.setUrl(result.updateUrl);
        parent.activity.dialogHelper.setCancelable(false);
        parent.activity.dialogHelper.show();
        parent.activity.dialog.dismiss();
    }
}
