/*
 * Click listener that forwards any click to the detail activity's onBackClick; the clicked view is
 * not inspected.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class GoodsDetailBackClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailBackClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackClick();
    }
}
