/*
 * Shows a toast for a string resource id each time run is called, using the activity and duration
 * captured at construction.
 */
package com.weldavio.zxht.image;

import android.app.Activity;
import android.widget.Toast;

final class ToastResourceRunnable implements Runnable {
    final Activity activity;
    final int textResId;
    final int duration;

    ToastResourceRunnable(Activity activity, int textResId, int duration) {
        this.activity = activity;
        this.textResId = textResId;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, textResId, duration).show();
    }
}
