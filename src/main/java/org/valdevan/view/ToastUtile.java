package org.valdevan.view;

import android.content.Context;
import android.widget.Toast;

public class ToastUtile {
    private ToastUtile() {
    }

    /**
     * 短时间间隔显示
     *
     * @param context
     * @param text
     */
    public static void toastShort(Context context, String text) {
        // Toasts need a thread with a Looper, usually the UI thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间间隔显示
     *
     * @param context
     * @param text
     */
    public static void toashLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 短时间间隔显示
     *
     * @param context
     * @param text
     */
    public static void toastShort(Context context, int text) {
        // An int is treated as a string resource id, not as a number to display. An unknown id
        // throws Resources.NotFoundException.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间间隔显示
     *
     * @param context
     * @param text
     */
    public static void toashLong(Context context, int text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
