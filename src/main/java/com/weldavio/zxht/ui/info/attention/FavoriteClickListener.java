/*
 * Toggles the favorite state of one on-sale item when its heart icon is tapped. A logged-in buyer
 * gets an add or cancel request chosen from the item's current pageSize; anyone else sees a login
 * prompt.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class FavoriteClickListener implements View.OnClickListener {
    final InfoSellerActivity.OnSaleGoodsAdapter adapter;
    final int position;

    FavoriteClickListener(InfoSellerActivity.OnSaleGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (InfoBuyerStorage.getInstance(adapter.activity.getApplicationContext()).isLoggedIn()) {
            adapter.actionType = 0;
            // The flag is read from this row's own item, because the adapter field may still hold
            // the value of whichever row getView bound last.
            adapter.favoriteFlag = adapter.activity.onSaleGoods.get(position).pageSize;
            // pageSize 0 means not favorited, so 0 leads to addFavorite; any other value, such as
            // 1 after a successful add, leads to cancelFavorite.
            if (adapter.favoriteFlag == 0) {
                adapter.addFavorite(position, v);
            } else {
                adapter.cancelFavorite(position, v);
            }
        } else {
            new LoginPrompt().showPrompt(adapter.activity);
        }
    }
}
