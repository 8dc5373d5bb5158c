/*
 * Confirm-button handler of the delete dialog. It removes the long-pressed picture view from the
 * form's view list and layout.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Dialog;
import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {

    final UploadImageLongClickListener parent;
    final View view;
    final Dialog dialog;

    RemoveImageClickListener(UploadImageLongClickListener parent, View view, Dialog dialog) {
        this.parent = parent;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Removal is skipped if the view is no longer in imageViews, and the dialog is dismissed
        // either way.
        if (parent.activity.imageViews.contains(view)) {
            parent.activity.imageViews.remove(view);
            parent.activity.picLayout.removeView(view);
        }
        dialog.dismiss();
    }
}
