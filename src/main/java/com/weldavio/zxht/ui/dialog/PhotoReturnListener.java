/*
 * Click listener for the photo dialog's return button, set by PhotoDialogFactory; a click
 * dismisses the dialog passed to its constructor.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;

class PhotoReturnListener implements View.OnClickListener {
    PhotoReturnListener(PhotoDialogFactory factory, Dialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final PhotoDialogFactory factory;
    final Dialog dialog;
}
