/*
 * Forwards a tap on a row's share icon to OnSaleGoodsAdapter.shareGoods for the position captured
 * when the row was bound.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final InfoSellerActivity.OnSaleGoodsAdapter adapter;
    final int position;

    ShareClickListener(InfoSellerActivity.OnSaleGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.shareGoods(position);
    }
}
