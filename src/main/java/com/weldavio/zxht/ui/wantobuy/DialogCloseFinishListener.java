/*
 * Click handler for a dialog button that closes the dialog and then the new-request screen.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Dialog;
import android.view.View;

class DialogCloseFinishListener implements View.OnClickListener {
    final NewWanttobuyActivity activity;
    final Dialog dialog;

    DialogCloseFinishListener(NewWanttobuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so its window goes before the activity that owns it.
        dialog.dismiss();
        activity.finish();
    }
}
