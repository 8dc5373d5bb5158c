/*
 * Handles a tap on a row of the adapter's onSaleGoods list. For a logged-in user it writes the
 * row's createdAt and pageSize into the adapter's shared selection fields, with type 0, before any
 * delete starts. For anyone else it shows the login prompt.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

/**
 * Click handler for an on-sale row that requires login. It stores the row as the selection with
 * type 0, then calls deleteCollectedGoods in MODE_ON_SALE.
 */
class OnSaleCollectionDeleteListener implements View.OnClickListener {
    final InfoCollectAdapter owner;
    /**
     * The row index is fixed at creation and used to index onSaleGoods at click time.
     */
    final int position;

    OnSaleCollectionDeleteListener(InfoCollectAdapter infoCollectAdapter, int position) {
        this.owner = infoCollectAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (InfoBuyerStorage.getInstance(this.owner.context).isLoggedIn()) {
            this.owner.selectedGoodsId = this.owner.onSaleGoods.get(this.position).createdAt;
            this.owner.selectedGoodsType = 0;
            this.owner.favoriteState = this.owner.onSaleGoods.get(this.position).pageSize;
            // A favoriteState of 0 returns without deleting, and the selection fields keep this
            // row's values.
            if (this.owner.favoriteState != 0) {
                this.owner.deleteCollectedGoods(this.position, v, this.owner.MODE_ON_SALE);
                return;
            }
            return;
        }
        new LoginPrompt().showPrompt(this.owner.context);
    }
}
