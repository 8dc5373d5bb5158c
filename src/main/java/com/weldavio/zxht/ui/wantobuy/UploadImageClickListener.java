/*
 * Tap handler for a picture slot in the form.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

import com.weldavio.zxht.widget.UploadImageView;

class UploadImageClickListener implements View.OnClickListener {
    final NewWanttobuyActivity activity;

    UploadImageClickListener(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Focus moves to the outer layout first, so any text field, including the price field,
        // loses focus and runs its blur handling before the chooser opens.
        activity.outerLayout.setFocusable(true);
        activity.outerLayout.setFocusableInTouchMode(true);
        activity.outerLayout.requestFocus();

        // The tapped view is stored in currentPicView before showPictureChooser runs, so later
        // code can tell which slot was tapped.
        activity.currentPicView = ((UploadImageView) v);
        activity.showPictureChooser();
    }
}
