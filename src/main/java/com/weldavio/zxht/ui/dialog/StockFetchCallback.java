/*
 * Receives SearchApi's stock lookup for ShopGoodsSpecDialog. On success it copies result.updatedAt
 * into stock and result.score into price. onStart and onFailure show a toast. Each of the four
 * callbacks posts an empty message to the owner's updateHandler, which redraws the price, stock
 * and buy button from the owner's current fields.
 */
package com.weldavio.zxht.ui.dialog;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.ui.search.SearchRecord;

class StockFetchCallback implements SearchApi.StoreNumCallback {

    @Override
    public void onSuccess(int code, SearchRecord result) {
        owner.stock = result.updatedAt;
        owner.price = result.score;
        owner.updateHandler.sendMessage(Message
                .obtain());
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(owner.context4,
                R.string.search_net_error);
        owner.updateHandler.sendMessage(Message
                .obtain());
    }

    @Override
    public void onFinish() {
        owner.updateHandler.sendMessage(Message
                .obtain());
    }

    StockFetchCallback(ShopGoodsSpecDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, String s) {
        ToastUtil.showToast(owner.context4, s);
        owner.updateHandler.sendMessage(Message
                .obtain());
    }

    final ShopGoodsSpecDialog owner;
}
