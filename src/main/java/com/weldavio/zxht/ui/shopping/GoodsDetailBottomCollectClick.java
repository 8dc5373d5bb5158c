/*
 * Click listener that hands any click to the detail activity's onBottomCollectClick, ignoring
 * which view was clicked.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class GoodsDetailBottomCollectClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailBottomCollectClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBottomCollectClick();
    }
}
