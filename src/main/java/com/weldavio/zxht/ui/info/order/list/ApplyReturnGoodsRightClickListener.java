package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

/**
 * A third trigger for the same return-goods application, bound to the row index captured at creation.
 */
class ApplyReturnGoodsRightClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ApplyReturnGoodsRightClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openApplyReturnGoods(position);
    }
}
