/*
 * Click listener that forwards any click to the detail activity's onShareClick; the clicked view
 * is not inspected.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class GoodsDetailShareClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailShareClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onShareClick();
    }
}
