/*
 * Opens the share panel for a row, passing the stored position minus the on-sale count, which is
 * read at click time rather than at creation.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final InfoCollectAdapter adapter;
    final int position;

    ShareClickListener(InfoCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.showShareDialog(position - adapter.onSaleGoods.size());
    }
}
