/*
 * Account-change listener that closes the goods list screen on any change; GoodsListActivity
 * registers it after views bind and removes it in onDestroy.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class GoodsListLoginListener implements AccountChangeListener {
    final GoodsListActivity activity;

    GoodsListLoginListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onChanged() {
        this.activity.finish();
    }
}
