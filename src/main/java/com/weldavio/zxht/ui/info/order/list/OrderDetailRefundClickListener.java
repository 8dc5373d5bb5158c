package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

/**
 * Asks for confirmation first. The order is reloaded for review only when the dialog's confirm
 * button is pressed.
 */
class OrderDetailRefundClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRefundClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog(
                activity.getString(R.string.orders_tuidj_dingdan),
                new OrderDetailRefundConfirmListener(this));
    }
}
