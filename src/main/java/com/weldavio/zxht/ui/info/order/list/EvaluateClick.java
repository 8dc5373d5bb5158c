/*
 * Per-row click listener that hands its stored position to the adapter's openEvaluate, so
 * evaluation opens for that row.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class EvaluateClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * Captured when the row is bound; the listener reads nothing from the clicked view itself.
     */
    final int position;

    EvaluateClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openEvaluate(this.position);
    }
}
