/*
 * Touch listener that returns true for every event, so each touch counts as consumed and the
 * view's own touch handling never runs.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final GoodsDetailActivity activity;

    TouchConsumeListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    // 消费所有触摸事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
