package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action for the B refund dialog; it also reloads the order for review.
 */
class OrderDetailRefundConfirmListenerB implements View.OnClickListener {

    final OrderDetailRefundClickListenerB owner;

    OrderDetailRefundConfirmListenerB(OrderDetailRefundClickListenerB owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.reloadOrderForReview();
    }
}
