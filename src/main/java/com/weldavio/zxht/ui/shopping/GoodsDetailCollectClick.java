/*
 * Click listener that hands any click to the detail activity's onCollectClick, ignoring which view
 * was clicked.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class GoodsDetailCollectClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailCollectClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onCollectClick();
    }
}
