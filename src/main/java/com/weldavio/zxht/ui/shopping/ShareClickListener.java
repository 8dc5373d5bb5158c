/*
 * Forwards a tap on the share icon to the adapter's OnGoodsActionListener, using the row index
 * bound in getView; setListener must have been called first.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;
    final int position;

    ShareClickListener(GoodsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onShareClick(position);
    }
}
