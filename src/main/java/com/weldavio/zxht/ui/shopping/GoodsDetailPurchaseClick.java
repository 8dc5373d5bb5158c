/*
 * Click listener that hands any click to the detail activity's onPurchaseClick, ignoring which
 * view was clicked.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class GoodsDetailPurchaseClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailPurchaseClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPurchaseClick();
    }
}
