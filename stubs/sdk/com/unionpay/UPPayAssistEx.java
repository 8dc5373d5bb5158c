// Stand-in for the UnionPay SDK, not the SDK itself: there is no payment plugin here, so every
// payment ends unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UPPayAssistEx {
    private static final String TAG = "UPPayAssistEx";

    /** What startPay answers when the UnionPay plugin app is missing. */
    public static final int PLUGIN_NOT_INSTALLED = -1;

    /** Request code of the pay screen started by startPayByJAR. */
    public static final int REQUEST_PAY = 10;

    /**
     * Starts the UnionPay plugin app for trade number tn. No plugin app exists here, so nothing
     * starts and the answer is always PLUGIN_NOT_INSTALLED.
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Log.w(TAG, "UnionPay plugin not installed, trade " + tn + " stays unpaid");
        return PLUGIN_NOT_INSTALLED;
    }

    /** There is no plugin package to install; returns false. */
    public static boolean installUPPayPlugin(Context context) {
        Log.w(TAG, "no UnionPay plugin package to install");
        return false;
    }

    /**
     * Starts the in-app pay screen payActivity for result, with the trade number and mode as
     * extras "tn" and "mode"; the stand-in pay screen answers pay_result "cancel".
     */
    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }
}
