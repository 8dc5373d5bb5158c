/*
 * Reacts to the result of an un-collect request from the seller search results. On success it
 * shows the btn_round_heart_n icon, shows the server message and sets pageSize to 0. A failure
 * only shows the message, and an unauthorized reply shows the login toast.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.image.ToastUtil;

class SellerUnfavoriteCallback implements CollectApi.ActionResultListener {
    final SearchResultSellerActivity activity;
    final View view;
    final UserSummary goods;

    SellerUnfavoriteCallback(SearchResultSellerActivity activity, View view, UserSummary goods) {
        super();
        this.activity = activity;
        this.view = view;
        this.goods = goods;
    }

    @Override
    public void onSuccess(int code, String message) {
        ((ImageView) view.findViewById(R.id.gooditem_shouchang)).setImageResource(R.drawable.btn_round_heart_n);
        ToastUtil.showToast(activity, message);
        // pageSize 0 makes the next tap through SellerFavoriteClick call addCollect again.
        goods.pageSize = 0;
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(activity, message);
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }
}
