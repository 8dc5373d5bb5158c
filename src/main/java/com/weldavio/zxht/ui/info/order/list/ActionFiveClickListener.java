/*
 * Forwards a tap to the owning adapter's openRefundApply, passing the row position fixed at
 * construction instead of reading one from the view.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ActionFiveClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionFiveClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.openRefundApply(this.position);
    }
}
