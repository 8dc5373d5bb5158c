/*
 * Opens GoodsDetailActivity_ for a tapped row, passing the product's createdAt as "id", the head
 * entity's remaining time and the seller entity. Positions 0 and 1 are headers and are ignored, so
 * position 2 opens goodsList[0] and position 5 opens goodsList[3].
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        // 前两项为列表头
        if (position > 1) {
            Intent intent = new Intent(this.activity, GoodsDetailActivity_.class);
            // 商品id
            intent.putExtra("id", this.activity.goodsList.get(position - 2).createdAt);
            // 时间差
            intent.putExtra("timeOut", this.activity.headEntity.remainTime);
            // 卖家
            intent.putExtra("key_seller_entity", this.activity.sellerEntity);
            this.activity.startActivity(intent);
        }
    }
}
