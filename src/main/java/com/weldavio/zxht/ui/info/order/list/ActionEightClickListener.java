/*
 * Captures one order row's position at bind time and, on a tap, asks the owning adapter to open
 * logistics for that row.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ActionEightClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ActionEightClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.openLogistics(this.position);
    }
}
