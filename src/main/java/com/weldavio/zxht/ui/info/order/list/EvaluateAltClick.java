/*
 * Click listener tied to one list row; a click asks the adapter to open evaluation for the
 * position stored at construction.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class EvaluateAltClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * The row index is fixed when the listener is built, so the same listener always targets that
     * row.
     */
    final int position;

    EvaluateAltClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openEvaluate(this.position);
    }
}
