package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ReturnGoodsConfirmCallback implements View.OnClickListener {
    final ReturnGoodsClick parent;

    ReturnGoodsConfirmCallback(ReturnGoodsClick returnGoodsClick) {
        this.parent = returnGoodsClick;
    }

    @Override
    public void onClick(View view) {
        // Uses the position captured by the outer click, not the clicked view.
        this.parent.adapter.loadOrderComments(this.parent.position);
    }
}
