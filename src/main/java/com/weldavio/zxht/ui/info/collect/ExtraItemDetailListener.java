package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;

/**
 * Opens ShopGoodsSpecDialog for a row after the on-sale block. With 4 on-sale items, position 4 maps
 * to offShelfGoods[0], so indexes are relative to the combined list.
 */
class ExtraItemDetailListener implements View.OnClickListener {
    final InfoCollectAdapter owner;
    final int position;

    ExtraItemDetailListener(InfoCollectAdapter infoCollectAdapter, int position) {
        this.owner = infoCollectAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        new ShopGoodsSpecDialog(this.owner.context, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).shoppingItems, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).createdAt, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).rate, this.owner.offShelfGoods.get(this.position - this.owner.onSaleGoods.size()).endTime, 2, 0L, 0L).show();
    }
}
