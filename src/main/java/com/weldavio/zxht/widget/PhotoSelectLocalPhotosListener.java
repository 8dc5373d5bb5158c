/*
 * Click listener that ignores the clicked view and calls selectLocalPhotos() on the held
 * PhotoSelectActivity_ instance.
 */
package com.weldavio.zxht.widget;

import android.view.View;

class PhotoSelectLocalPhotosListener implements View.OnClickListener {
    final PhotoSelectActivity_ activity;

    PhotoSelectLocalPhotosListener(PhotoSelectActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectLocalPhotos();
    }
}
