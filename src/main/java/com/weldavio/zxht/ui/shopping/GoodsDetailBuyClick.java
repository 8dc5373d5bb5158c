package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * This forwards a click to onBuyClick on the AndroidAnnotations subclass.
 */
class GoodsDetailBuyClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailBuyClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBuyClick();
    }
}
