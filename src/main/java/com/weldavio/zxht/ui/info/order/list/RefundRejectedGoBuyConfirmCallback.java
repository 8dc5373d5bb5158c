/*
 * Confirm action for a list row's go-on-buy dialog. It sends requestGoOnBuyAt for the position
 * captured by the parent RefundRejectedConfirmGoBuyClick.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class RefundRejectedGoBuyConfirmCallback implements View.OnClickListener {
    final RefundRejectedConfirmGoBuyClick parent;

    RefundRejectedGoBuyConfirmCallback(RefundRejectedConfirmGoBuyClick confirmGoBuyClickB) {
        this.parent = confirmGoBuyClickB;
    }

    @Override
    public void onClick(View view) {
        this.parent.adapter.requestGoOnBuyAt(this.parent.position);
    }
}
