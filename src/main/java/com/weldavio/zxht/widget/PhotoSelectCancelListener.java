/*
 * Click listener that ignores the clicked view and calls cancel() on the PhotoSelectActivity_
 * instance it holds.
 */
package com.weldavio.zxht.widget;

import android.view.View;

class PhotoSelectCancelListener implements View.OnClickListener {
    final PhotoSelectActivity_ activity;

    PhotoSelectCancelListener(PhotoSelectActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cancel();
    }
}
