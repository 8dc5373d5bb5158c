/*
 * Posts a BitmapUpdater to the crop handler, blocks until it has run, then runs the crop's
 * face-detection task on this same thread.
 */
package com.weldavio.zxht.widget.cropimage;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class FaceDetectionRunner implements Runnable {

    final CropImage cropImage;

    FaceDetectionRunner(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        final Bitmap b = cropImage.mBitmap;

        cropImage.mHandler.post(new BitmapUpdater(this, b, latch));
        try {
            // Waiting makes detection read the bitmap after any swap; an interrupt is rethrown
            // unchecked, which skips detection.
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        cropImage.mRunFaceDetection.run();
    }

}
