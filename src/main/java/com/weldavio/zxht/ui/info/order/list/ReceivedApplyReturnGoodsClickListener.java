package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Does the same as ApplyReturnGoodsLeftClickListener: opens the return-goods application for the
 * captured row index.
 */
class ReceivedApplyReturnGoodsClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ReceivedApplyReturnGoodsClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openApplyReturnGoods(position);
    }
}
