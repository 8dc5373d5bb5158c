/*
 * Click handler that opens a GoodsSpecDialog for an on-sale row, indexing the adapter's
 * onSaleGoods directly by the stored position.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;

class ItemDetailListener implements View.OnClickListener {
    final InfoCollectAdapter owner;
    final int position;

    ItemDetailListener(InfoCollectAdapter infoCollectAdapter, int position) {
        this.owner = infoCollectAdapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        // The position is used as-is, so it must be below onSaleGoods.size() when clicked. The
        // list is read on each click.
        new GoodsSpecDialog(this.owner.context, this.owner.onSaleGoods.get(this.position).shoppingItems, this.owner.onSaleGoods.get(this.position).createdAt, this.owner.onSaleGoods.get(this.position).rate, this.owner.onSaleGoods.get(this.position).endTime, 0).show();
    }
}
