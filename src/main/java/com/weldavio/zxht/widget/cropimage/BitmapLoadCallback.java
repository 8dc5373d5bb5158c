/*
 * Receives a loaded bitmap, stores it on the crop activity and shows it in the activity's image
 * view, then builds a CropImage over that view and starts cropping the stored bitmap.
 */
package com.weldavio.zxht.widget.cropimage;

import android.graphics.Bitmap;

import com.weldavio.zxht.image.BitmapLoader;

class BitmapLoadCallback implements BitmapLoader.LoadCallback {

    private final ImageCropActivity activity;

    BitmapLoadCallback(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        activity.mBitmap = bitmap;
        activity.mImageView.setImageBitmap(activity.mBitmap);
        activity.mImageView.setImageBitmapResetBase(activity.mBitmap, true);
        activity.mCrop = new CropImage(activity, activity.mImageView);
        activity.mCrop.crop(activity.mBitmap);
    }

}
