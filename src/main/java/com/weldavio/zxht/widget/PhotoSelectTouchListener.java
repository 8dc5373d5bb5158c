/*
 * Touch handler for the photo dialog's outer layout. Any touch event, starting with the first
 * down, sets RESULT_CANCELED, finishes the activity and reports the event as consumed.
 */
package com.weldavio.zxht.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

class PhotoSelectTouchListener implements View.OnTouchListener {
    final PhotoSelectActivity activity;

    PhotoSelectTouchListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
        return true;
    }
}
