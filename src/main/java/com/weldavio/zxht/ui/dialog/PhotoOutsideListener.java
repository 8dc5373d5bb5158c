/*
 * Click listener that PhotoDialogFactory sets on the photo dialog's outer area; any click there
 * dismisses the dialog it was created with.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;

class PhotoOutsideListener implements View.OnClickListener {
    final PhotoDialogFactory factory;
    final Dialog dialog;

    PhotoOutsideListener(PhotoDialogFactory factory, Dialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
