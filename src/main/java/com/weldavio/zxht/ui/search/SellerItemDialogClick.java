package com.weldavio.zxht.ui.search;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;

class SellerItemDialogClick implements View.OnClickListener {
    final SearchResultSellerActivity.GoodsListAdapter adapter;
    final int position;

    SellerItemDialogClick(SearchResultSellerActivity.GoodsListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position indexes goodsList directly, with no header offset, unlike SellerItemClick. Age
        // 2 opens ShopGoodsSpecDialog with amount and two zero longs. Age 1 opens GoodsSpecDialog
        // with rate. Any other age does nothing.
        if(adapter.activity.goodsList.get(position).age==2){
            UserSummary u=adapter.activity.goodsList.get(position);
            ShopGoodsSpecDialog gDialog2 = new ShopGoodsSpecDialog(adapter.activity, u.shoppingItems, u.createdAt, u.amount, u.endTime,2, 0L, 0L);
            gDialog2.show();
        }
        else if(adapter.activity.goodsList.get(position).age==1){
            UserSummary u=adapter.activity.goodsList.get(position);
            GoodsSpecDialog gDialog = new GoodsSpecDialog(adapter.activity, u.shoppingItems, u.createdAt, u.rate, u.endTime,1);
            gDialog.show();
        }
    }
}
