/*
 * Runs on the crop image's handler to swap in a new bitmap and center an unzoomed view, then
 * releases the latch that the posting FaceDetectionRunner thread waits on.
 */
package com.weldavio.zxht.widget.cropimage;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class BitmapUpdater implements Runnable {

    private final FaceDetectionRunner faceDetectionRunner;
    private final Bitmap b;
    private final CountDownLatch latch;

    BitmapUpdater(FaceDetectionRunner faceDetectionRunner, Bitmap b, CountDownLatch latch) {
        this.faceDetectionRunner = faceDetectionRunner;
        this.b = b;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Skips the swap when the bitmap is null or already current; otherwise the old bitmap is
        // recycled only after the view shows the new one.
        if (b != faceDetectionRunner.cropImage.mBitmap && b != null) {
            faceDetectionRunner.cropImage.mImageView.setImageBitmapResetBase(b, true);
            faceDetectionRunner.cropImage.mBitmap.recycle();
            faceDetectionRunner.cropImage.mBitmap = b;
        }
        if (faceDetectionRunner.cropImage.mImageView.getScale() == 1F) {
            faceDetectionRunner.cropImage.mImageView.center(true, true);
        }
        // Counted down on both branches, so the thread waiting in FaceDetectionRunner is released.
        latch.countDown();
    }

}
