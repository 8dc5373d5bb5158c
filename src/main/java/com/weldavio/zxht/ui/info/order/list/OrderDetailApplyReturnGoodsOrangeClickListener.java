/*
 * Forwards each click to toApplyReturnGoods on the held activity, exactly as
 * OrderDetailApplyReturnGoodsClickListener does; the clicked view is never read.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Opens the return-goods application for the order.
 */
class OrderDetailApplyReturnGoodsOrangeClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailApplyReturnGoodsOrangeClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toApplyReturnGoods();
    }
}
