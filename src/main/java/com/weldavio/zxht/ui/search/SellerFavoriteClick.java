/*
 * Toggles the collected state of one seller result row when its heart is tapped. A logged-out user
 * gets a login prompt. Otherwise the row's age selects the type argument, and pageSize decides
 * between addCollect and removeCollect. The matching callbacks flip pageSize once the request
 * succeeds.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class SellerFavoriteClick implements View.OnClickListener {
    final SearchResultSellerActivity.GoodsListAdapter adapter;
    final UserSummary goods;

    SellerFavoriteClick(SearchResultSellerActivity.GoodsListAdapter adapter, UserSummary goods) {
        super();
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        if (InfoBuyerStorage.getInstance(adapter.activity.getApplicationContext()).isLoggedIn()) {
            // age 1 passes type 0. For example, with pageSize 0 the call is addCollect(goods,
            // view, createdAt, 0). Any age other than 1 or 2 does nothing.
            if (goods.age == 1) {
                if (goods.pageSize == 0) {
                    // The tapped view is passed along so the callback can find and update the
                    // heart icon inside it.
                    adapter.activity.addCollect(goods, view, goods.createdAt, 0);
                } else {
                    adapter.activity.removeCollect(goods, view, goods.createdAt, 0);
                }
            } else if (goods.age == 2) {
                // age 2 passes type 1.
                if (goods.pageSize == 0) {
                    adapter.activity.addCollect(goods, view, goods.createdAt, 1);
                } else {
                    adapter.activity.removeCollect(goods, view, goods.createdAt, 1);
                }
            }

        } else {
            new LoginPrompt().showPrompt(adapter.activity);
        }
    }
}
