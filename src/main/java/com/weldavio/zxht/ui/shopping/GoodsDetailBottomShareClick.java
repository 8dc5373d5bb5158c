/*
 * Click listener that hands any click to the detail activity's onBottomShareClick, ignoring which
 * view was clicked.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class GoodsDetailBottomShareClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailBottomShareClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBottomShareClick();
    }
}
