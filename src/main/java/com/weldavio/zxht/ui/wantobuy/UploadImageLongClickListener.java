/*
 * Long-press handler for a picture: it asks for delete confirmation and removes the picture when
 * the user confirms.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Dialog;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.DeleteConfirmDialogFactory;

class UploadImageLongClickListener implements View.OnLongClickListener {
    final NewWanttobuyActivity activity;

    UploadImageLongClickListener(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Same focus shift as the tap handler, so open text fields lose focus before the dialog
        // appears.
        activity.outerLayout.setFocusable(true);
        activity.outerLayout.setFocusableInTouchMode(true);
        activity.outerLayout.requestFocus();

        final Dialog dwpDialog = new DeleteConfirmDialogFactory().showDeleteConfirm(activity);

        // Only the confirm button is wired here, and the pressed view is handed to
        // RemoveImageClickListener.
        dwpDialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new RemoveImageClickListener(this, v, dwpDialog));
        // Returning true consumes the long press, so the tap handler does not also fire.
        return true;
    }
}
