/*
 * Click listener for the share dialog's cancel button, set by ShareDialogFactory; a click
 * dismisses the dialog given to its constructor.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final ShareDialogFactory factory;
    final Dialog dialog;

    ShareCancelListener(ShareDialogFactory factory, Dialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
