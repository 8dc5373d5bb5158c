/*
 * Handles a tap on a row of the adapter's offShelfGoods list. For a logged-in user it copies the
 * row's values into the adapter's shared selection fields, with type 1, and may start a delete.
 * For anyone else it only shows the login prompt.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

/**
 * Click handler for an off-shelf row that requires login. It stores the row as the selection with
 * type 1, then calls deleteCollectedGoods in MODE_OFF_SHELF_ONLY.
 */
class OffShelfOnlyCollectionDeleteListener implements View.OnClickListener {
    final InfoCollectAdapter owner;
    /**
     * The row index is fixed when the listener is made and used to index offShelfGoods at click
     * time, so that row must still exist then.
     */
    final int position;

    OffShelfOnlyCollectionDeleteListener(InfoCollectAdapter infoCollectAdapter, int position) {
        this.owner = infoCollectAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (InfoBuyerStorage.getInstance(this.owner.context).isLoggedIn()) {
            this.owner.selectedGoodsId = this.owner.offShelfGoods.get(this.position).createdAt;
            this.owner.selectedGoodsType = 1;
            this.owner.favoriteState = this.owner.offShelfGoods.get(this.position).pageSize;
            // The row's pageSize becomes favoriteState. When it is 0 the tap ends with nothing
            // deleted, but the selection fields stay set.
            if (this.owner.favoriteState != 0) {
                this.owner.deleteCollectedGoods(this.position, v, this.owner.MODE_OFF_SHELF_ONLY);
                return;
            }
            return;
        }
        // This is reached only when not logged in, and the adapter's fields are left untouched.
        new LoginPrompt().showPrompt(this.owner.context);
    }
}
