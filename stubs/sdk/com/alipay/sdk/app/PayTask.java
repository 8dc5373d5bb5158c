// Stand-in for the Alipay SDK, not the SDK itself: there is no Alipay app or wallet here, so every
// payment ends unpaid, as a payment the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static final String TAG = "PayTask";

    /** What pay answers: Alipay's result string for a payment the user cancelled (6001). */
    public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order that orderInfo describes (the signed order string the server made). The
     * stand-in pays nothing and answers {@link #CANCELLED} at once.
     */
    public String pay(String orderInfo) {
        Log.w(TAG, "no Alipay here, order stays unpaid: " + orderInfo);
        return CANCELLED;
    }
}
