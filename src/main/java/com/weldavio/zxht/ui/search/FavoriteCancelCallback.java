/*
 * Handles the result of clearing the shown product's favorite flag. On success it switches the
 * favorite button to btn_round_heart_n, toasts the server message and records the flag as 0. A
 * failure toasts the server message, and an unauthorized reply toasts the toast_login4 string.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class FavoriteCancelCallback implements CollectApi.ActionResultListener {
    final SearchGoodsDetailActivity activity;

    FavoriteCancelCallback(final SearchGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int what, final String object) {
        activity.favoriteButton.setBackgroundResource(R.drawable.btn_round_heart_n);
        ToastUtil.showToast(activity, object);

        // pageSize holds the favorite flag; cachedGoodsInfo, when present, is set too so both
        // copies agree.
        activity.goodsInfo.pageSize = 0; //isFavorite
        if (activity.cachedGoodsInfo != null) {
            activity.cachedGoodsInfo.pageSize = 0;
        }
    }

    @Override
    public void onUnauthorized() {
        // The fixed login prompt replaces any server text, and neither the button nor the stored
        // flag changes on this path.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(final int what, final String object) {
        ToastUtil.showToast(activity, object);
    }
}
