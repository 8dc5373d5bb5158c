/*
 * Click handler that opens a ShopGoodsSpecDialog for a row in the off-shelf block of
 * InfoCollectAdapter's combined list. It reads the adapter's context, onSaleGoods and
 * offShelfGoods when clicked, not when built.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;

class ExtraItemDialogListener implements View.OnClickListener {
    final InfoCollectAdapter owner;
    final int position;

    ExtraItemDialogListener(InfoCollectAdapter infoCollectAdapter, int position) {
        this.owner = infoCollectAdapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        // position counts on-sale rows first, so subtracting onSaleGoods.size() gives the
        // offShelfGoods index. With 3 on-sale items, position 5 reads offShelfGoods[2]. Both sizes
        // are read on each click, so a removal shifts this mapping.
        new ShopGoodsSpecDialog(this.owner.context, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).shoppingItems, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).createdAt, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).rate, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).endTime, 2, 0L, 0L).show();
    }
}
