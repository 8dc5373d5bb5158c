package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Confirm action of the refund dialog: reloads the order for review.
 */
class OrderDetailRefundConfirmListener implements View.OnClickListener {

    final OrderDetailRefundClickListener owner;

    OrderDetailRefundConfirmListener(OrderDetailRefundClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.reloadOrderForReview();
    }
}
