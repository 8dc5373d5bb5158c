package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

/**
 * Asks for confirmation first. The order is cancelled only when the dialog's confirm
 * button is pressed.
 */
class OrderDetailCancelOrderClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailCancelOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog(
                activity.getString(R.string.orders_tuidj_dingdan),
                new OrderDetailCancelOrderConfirmListener(this));
    }
}
