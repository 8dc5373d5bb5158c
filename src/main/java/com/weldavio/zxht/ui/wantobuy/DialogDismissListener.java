/*
 * Click handler that only closes the given dialog. Unlike DialogCloseFinishListener, it leaves the
 * new-request screen open.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final NewWanttobuyActivity activity;
    final Dialog dialog;

    DialogDismissListener(NewWanttobuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
