/*
 * Same as ToastResourceRunnable but with literal text; each call to run shows a new toast with the
 * stored activity and duration.
 */
package com.weldavio.zxht.image;

import android.app.Activity;
import android.widget.Toast;

final class ToastTextRunnable implements Runnable {
    final Activity activity;
    final String text;
    final int duration;

    ToastTextRunnable(Activity activity, String text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, duration).show();
    }
}
