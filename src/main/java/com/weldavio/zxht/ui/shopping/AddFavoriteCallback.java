/*
 * Handles the result of a request to add one goods row to favorites. On success it switches that
 * row's heart icon to the filled drawable, shows the server message and sets the item's pageSize
 * to 1, which GoodsListAdapter and FavoriteClickListener read as the favorited state. A failure or
 * an unauthorized result only shows a toast.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class AddFavoriteCallback implements CollectApi.ActionResultListener {
    final GoodsListAdapter adapter;
    final View itemView;
    final int position;

    AddFavoriteCallback(GoodsListAdapter adapter, View itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.toast_login4));
    }

    @Override
    public void onSuccess(int errorCode, String msg) {
        View favIcon = itemView.findViewById(R.id.gooditem_shouchang);
        favIcon.setBackground(adapter.context.getResources().getDrawable(R.drawable.btn_round_heart_p));
        ToastUtil.showToast(adapter.context, msg);
        // position indexes adapter.goodsList as it stands when the response arrives, so the flag
        // goes to whichever item sits at that index then.
        adapter.goodsList.get(position).pageSize = 1;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ToastUtil.showToast(adapter.context, msg);
    }
}
