/*
 * Identical in behavior to NoOpClickListener: it stores the adapter reference and ignores every
 * click it receives.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class NoOpClickListenerAlt implements View.OnClickListener {

    final OrderListAdapter owner;

    NoOpClickListenerAlt(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No-op
    }
}
