package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the return-goods application for the order being shown.
 */
class OrderDetailApplyReturnGoodsClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailApplyReturnGoodsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyReturnGoods();
    }
}
