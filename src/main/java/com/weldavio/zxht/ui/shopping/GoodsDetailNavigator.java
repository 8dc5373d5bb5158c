/*
 * Singleton that starts GoodsDetailActivity_ with an Intent, either with no extras or with a
 * product id and a remaining time.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;
import android.content.Intent;

public class GoodsDetailNavigator {

    protected static final String TAG = "AccountLogic";

    static GoodsDetailNavigator instance = null;

    public static GoodsDetailNavigator getInstance() {
        if (instance == null) {
            instance = new GoodsDetailNavigator();
        }
        return instance;
    }

    /**
     * Starts the detail screen with no extras, so it receives no product id.
     */
    public void openGoodsDetail(Context context) {
        Intent intent = new Intent(context, GoodsDetailActivity_.class);
        context.startActivity(intent);
    }

    /**
     * Both extras are stored as longs under the keys id and timeOut, so the receiving screen has
     * to read them with getLongExtra.
     */
    public void openGoodsDetailWithTimeout(Context context, long directProductId, long remainingTime) {
        Intent intent = new Intent(context, GoodsDetailActivity_.class);
        intent.putExtra("id", directProductId);
        intent.putExtra("timeOut", remainingTime);
        context.startActivity(intent);
    }

}
