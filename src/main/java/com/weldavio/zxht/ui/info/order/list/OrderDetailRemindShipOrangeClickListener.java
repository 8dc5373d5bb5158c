/*
 * Calls requestRemindSellerToSend on the held activity for every click, the same as
 * OrderDetailRemindShipClickListener, with no confirm dialog in between.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Reminds the seller to ship the order.
 */
class OrderDetailRemindShipOrangeClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRemindShipOrangeClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestRemindSellerToSend();
    }
}
