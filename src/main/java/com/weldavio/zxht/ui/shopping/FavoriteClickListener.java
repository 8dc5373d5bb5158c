/*
 * Handles a tap on a row's heart icon. For a logged-in user it copies the item's id and current
 * favorite state into the adapter's shared fields, then calls addFavorite or cancelFavorite.
 * Anyone else gets a login prompt instead.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class FavoriteClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;
    final int position;

    FavoriteClickListener(GoodsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (InfoBuyerStorage.getInstance(adapter.context).isLoggedIn()) {
            // The adapter's request methods read goodsId and collectType from these fields rather
            // than from arguments, so the fields must be set before the call below.
            adapter.goodsId = adapter.goodsList.get(position).createdAt;
            adapter.collectType = 0;
            adapter.favoriteState = adapter.goodsList.get(position).pageSize;
            // A pageSize of 0 means not yet favorited, so an add request is sent; any other value
            // sends a cancel request.
            if (adapter.favoriteState == 0) {
                adapter.addFavorite(position, view);
            } else {
                adapter.cancelFavorite(position, view);
            }
        } else {
            LoginPrompt loginPrompt = new LoginPrompt();
            loginPrompt.showPrompt(adapter.context);
        }
    }
}
