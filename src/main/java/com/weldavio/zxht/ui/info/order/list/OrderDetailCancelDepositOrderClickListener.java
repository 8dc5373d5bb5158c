/*
 * Shows the activity's confirm dialog with the orders_tuidj_dingdan text and hands it a confirm
 * listener that holds this instance.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;

/**
 * Uses the same confirm-then-cancel flow as OrderDetailCancelOrderClickListener, with its own confirm
 * listener.
 */
class OrderDetailCancelDepositOrderClickListener implements View.OnClickListener {

    /**
     * Package-visible so OrderDetailCancelDepositOrderConfirmListener can reach the activity
     * through its owner field.
     */
    final OrderDetailActivity activity;

    OrderDetailCancelDepositOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog(
                activity.getString(R.string.orders_tuidj_dingdan),
                new OrderDetailCancelDepositOrderConfirmListener(this));
    }
}
