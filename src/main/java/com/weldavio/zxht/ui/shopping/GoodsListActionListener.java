/*
 * Handles per-row actions from GoodsListAdapter. A buy tap opens a GoodsSpecDialog built from that
 * row's shoppingItems, createdAt, rate and endTime plus a trailing 0. A share tap goes to
 * shareItem. pos indexes goodsList directly, with no header offset.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;

class GoodsListActionListener implements GoodsListAdapter.OnGoodsActionListener {
    final GoodsListActivity activity;

    GoodsListActionListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onBuyClick(int pos) {
        // 弹出(商品规格)选择框
        GoodsSpecDialog dialog =
                new GoodsSpecDialog(this.activity, this.activity.goodsList.get(pos).shoppingItems,
                        this.activity.goodsList.get(pos).createdAt, this.activity.goodsList.get(pos).rate,
                        this.activity.goodsList.get(pos).endTime, 0);
        dialog.show();
    }

    @Override
    public void onShareClick(int pos) {
        this.activity.shareItem(pos);
    }
}
