package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ApplyBackGoodsSuccessClick implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    ApplyBackGoodsSuccessClick(OrderListAdapter orderListAdapter, int i) {
        this.adapter = orderListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Opens the return shipment screen for the row position captured at creation.
        this.adapter.openApplyBackGoodsSuccess(this.position);
    }
}
