package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

/**
 * Uses the same confirm-then-reload flow as OrderDetailRefundClickListener, with its own confirm
 * listener.
 */
class OrderDetailRefundClickListenerB implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRefundClickListenerB(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog(
                activity.getString(R.string.orders_tuidj_dingdan),
                new OrderDetailRefundConfirmListenerB(this));
    }
}
