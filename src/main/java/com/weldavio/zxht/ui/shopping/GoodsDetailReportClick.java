package com.weldavio.zxht.ui.shopping;

import android.view.View;

/**
 * This forwards a click to onReportClick on the AndroidAnnotations subclass.
 */
class GoodsDetailReportClick implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsDetailReportClick(GoodsDetailActivity_ goodsDetailActivity_) {
        activity = goodsDetailActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onReportClick();
    }
}
