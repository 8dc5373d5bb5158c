package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * Left button handler that opens the return-goods application for the row index captured when
 * the listener was created.
 */
class ApplyReturnGoodsLeftClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ApplyReturnGoodsLeftClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openApplyReturnGoods(position);
    }
}
