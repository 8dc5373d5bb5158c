/*
 * Receives a product detail load for the activity. A non-null result becomes the activity's
 * goodsInfo and is shown, while network errors and failures each show a fixed toast instead.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class GoodsDetailLoadCallback implements AskToBuyApi.OfferDetailCallback {
    final SearchGoodsDetailActivity activity;

    GoodsDetailLoadCallback(final SearchGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkError() {
        // A network error shows toast_newpwd6, which keeps it distinct from a server failure.
        ToastUtil.showToast(activity,
                activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailure(final int code, final String errorString) {
        // The server's code and errorString are ignored, and the user always sees toast_newpwd7.
        ToastUtil.showToast(activity,
                activity.getString(R.string.toast_newpwd7));
    }

    @Override
    public void onSuccess(final int code, final UserSummary object) {
        if (object != null) {
            // A null result is ignored. goodsInfo is stored before display because the share and
            // favorite callbacks read activity.goodsInfo.
            activity.goodsInfo = object;

            activity.showGoods(object);
        }
    }
}
