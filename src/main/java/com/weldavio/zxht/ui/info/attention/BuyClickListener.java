/*
 * Opens a GoodsSpecDialog for the tapped on-sale item, passing its shoppingItems, createdAt, rate
 * and endTime from the activity's onSaleGoods list, plus a final 0.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;

class BuyClickListener implements View.OnClickListener {
    final InfoSellerActivity.OnSaleGoodsAdapter adapter;
    final int position;

    BuyClickListener(InfoSellerActivity.OnSaleGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position was captured when the row was bound, so onSaleGoods must still hold that index
        // or get throws IndexOutOfBoundsException.
        new GoodsSpecDialog(adapter.activity, adapter.activity.onSaleGoods.get(position).shoppingItems, adapter.activity.onSaleGoods.get(position).createdAt,
                adapter.activity.onSaleGoods.get(position).rate,// 订金
                adapter.activity.onSaleGoods.get(position).endTime,
                0).show();
    }
}
