/*
 * Handles the reply to an add-to-favorites request for one on-sale goods row. Success switches
 * that row's heart icon to the pressed drawable, toasts the server message and marks the item
 * favorited; an unauthorized reply or a failure only shows a toast.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class AddFavoriteCallback implements CollectApi.ActionResultListener {
    final InfoSellerActivity.OnSaleGoodsAdapter adapter;
    final View itemView;
    final int position;

    AddFavoriteCallback(InfoSellerActivity.OnSaleGoodsAdapter adapter, View itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onSuccess(int resultCode, String resultMsg) {
        itemView.findViewById(R.id.gooditem_shouchang).setBackground(
                adapter.activity.getResources().getDrawable(R.drawable.btn_round_heart_p));
        ToastUtil.showToast(adapter.activity, resultMsg);
        // pageSize 1 is what getView and FavoriteClickListener read as favorited, so the next
        // heart tap on this row calls cancelFavorite instead of adding again.
        adapter.activity.onSaleGoods.get(position).pageSize = 1;

    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showToast(adapter.activity, adapter.activity.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(int code, String error) {
        ToastUtil.showToast(adapter.activity, error);
    }

}
