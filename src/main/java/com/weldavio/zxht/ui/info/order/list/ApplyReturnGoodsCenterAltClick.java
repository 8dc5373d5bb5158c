package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Same effect as ApplyReturnGoodsCenterClick, opening the return-goods application for the
 * captured row.
 */
class ApplyReturnGoodsCenterAltClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ApplyReturnGoodsCenterAltClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openApplyReturnGoods(this.position);
    }
}
