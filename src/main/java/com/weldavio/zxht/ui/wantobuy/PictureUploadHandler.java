/*
 * Handles upload-complete messages for the new-request form's pictures. Each success stops the
 * spinner on the matching image view and records the picture. When every pending upload has come
 * back while the upload loading dialog is up, it closes the dialog and submits the request.
 * Messages with any other code are ignored.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.dialog.UploadLoadingDialogManager;

// 绑定异步图片上传完成回调，当传输完成后隐藏进度条
class PictureUploadHandler extends Handler {
    final NewWanttobuyActivity activity;

    PictureUploadHandler(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AskToBuyApi.MSG_SUCCESS) {
            final UploadedPicture obj = (UploadedPicture) msg.obj;

            // Views are matched by their tag, which holds the picture name. Every matching view is
            // updated, not just the first.
            for (int i = 0; i < activity.imageViews.size(); i++) {
                if (activity.imageViews.get(i).getTag().equals(obj.name)) {
                    activity.imageViews.get(i).unShowLoading();
                }
            }

            // The picture is recorded even if no view matched, so the count still advances.
            activity.uploadedPictures.add(obj);

            // Both conditions must hold. For example, with three pending uploads, the third
            // success makes 3 == 3, but submission happens only while the loading dialog is up.
            // Otherwise finished uploads just accumulate.
            if (activity.uploadedPictures.size() == activity.pendingUploads.size()
                    && UploadLoadingDialogManager.getInstance().isShowing()) {
                UploadLoadingDialogManager.getInstance().dismissLoading();

                activity.submitWanttobuy();
            }

            Logger.verbose("myTest", "picId:" + obj.picId + "  name:" + obj.name);
        }
    }
}
