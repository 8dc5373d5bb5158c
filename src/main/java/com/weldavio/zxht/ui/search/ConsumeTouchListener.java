/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches itself.
 */
package com.weldavio.zxht.ui.search;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final SearchGoodsDetailActivity activity;

    ConsumeTouchListener(final SearchGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
