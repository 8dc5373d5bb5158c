package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Captures the row position once; a click opens the return-goods application.
 */
class ApplyReturnGoodsCenterClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ApplyReturnGoodsCenterClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openApplyReturnGoods(this.position);
    }
}
