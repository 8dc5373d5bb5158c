/*
 * Click listener that ignores the clicked view and calls takePhotos() on the held
 * PhotoSelectActivity_ instance.
 */
package com.weldavio.zxht.widget;

import android.view.View;

class PhotoSelectTakePhotosListener implements View.OnClickListener {
    final PhotoSelectActivity_ activity;

    PhotoSelectTakePhotosListener(PhotoSelectActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.takePhotos();
    }
}
