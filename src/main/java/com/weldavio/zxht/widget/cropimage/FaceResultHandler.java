/*
 * Applies face-detection results: adds one highlight per found face or a default box when none are
 * found, redraws, focuses a sole highlight, and shows a help toast when several faces need
 * picking.
 */
package com.weldavio.zxht.widget.cropimage;

import android.widget.Toast;

import com.weldavio.zxht.R;

class FaceResultHandler implements Runnable {

    private final FaceDetectTask task;

    FaceResultHandler(FaceDetectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Picking is required only for two or more faces.
        task.cropImage.mWaitingToPick = task.faceCount > 1;
        if (task.faceCount > 0) {
            for (int i = 0; i < task.faceCount; i++) {
                task.addFaceHighlight(task.faces[i]);
            }
        } else {
            task.addDefaultHighlight();
        }
        task.cropImage.mImageView.invalidate();
        // Checks the view's total highlight count, so a lone highlight becomes mCrop and gets
        // focus.
        if (task.cropImage.mImageView.mHighlightViews.size() == 1) {
            task.cropImage.mCrop = task.cropImage.mImageView.mHighlightViews.get(0);
            task.cropImage.mCrop.setFocus(true);
        }

        if (task.faceCount > 1) {
            Toast.makeText(task.cropImage.mContext, R.string.multiface_crop_help,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
