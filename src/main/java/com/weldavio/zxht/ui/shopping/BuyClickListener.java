/*
 * Forwards a tap on a row's buy button to the adapter's OnGoodsActionListener, using the row index
 * fixed when the row was bound; setListener must have been called before the tap.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;
    final int position;

    BuyClickListener(GoodsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onBuyClick(position);
    }
}
