/*
 * Handles delete on an off-shelf row of the collection list: logged-in users get the row's values
 * copied into the adapter and a delete call, others see a login prompt.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class OffShelfCollectionDeleteListener implements View.OnClickListener {

    final InfoCollectAdapter adapter;
    final int position;

    OffShelfCollectionDeleteListener(InfoCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {

        if (InfoBuyerStorage.getInstance(adapter.context).isLoggedIn()) {

            // Rows list on-sale goods first, so with 3 on-sale items position 5 maps to
            // offShelfGoods index 2.
            adapter.selectedGoodsId = adapter.offShelfGoods.get(position - adapter.onSaleGoods.size()).createdAt;
            adapter.selectedGoodsType = 1;
            adapter.favoriteState = adapter.offShelfGoods.get(position - adapter.onSaleGoods.size()).pageSize;
            // A zero value skips the delete and the click does nothing more.
            if (adapter.favoriteState != 0) {
                adapter.deleteCollectedGoods( position,view, adapter.MODE_OFF_SHELF_AFTER_ON_SALE);
            }
        }else {
            new LoginPrompt().showPrompt(adapter.context);
        }
    }
}
