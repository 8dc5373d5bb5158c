/*
 * Another per-row listener that forwards its stored position to openEvaluate; a click here acts
 * just like EvaluateClick.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class EvaluateSecondClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    /**
     * The position is set once in the constructor and passed through unchanged on each click.
     */
    final int position;

    EvaluateSecondClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openEvaluate(this.position);
    }
}
