/*
 * No-op click handler. GoodsListAdapter installs it on out-of-stock buy buttons, replacing any
 * BuyClickListener that a recycled row had.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;

    EmptyClickListener(GoodsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
