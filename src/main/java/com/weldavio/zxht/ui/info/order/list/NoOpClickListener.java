/*
 * Consumes clicks without acting on them, so a view given this listener does nothing when tapped.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final OrderListAdapter owner;

    NoOpClickListener(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No-op
    }
}
