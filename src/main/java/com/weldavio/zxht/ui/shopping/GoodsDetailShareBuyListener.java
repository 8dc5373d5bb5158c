/*
 * Receives the reply to the shareProduct call made after a completed share on the detail screen.
 * Success does nothing. A failure toasts the reason and a network error toasts toast_login4, both
 * using the application context of the activity reached through the owning share listener.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class GoodsDetailShareBuyListener implements AskToBuyApi.ShareCallback {
    final GoodsDetailShareListener shareListener;

    GoodsDetailShareBuyListener(GoodsDetailShareListener goodsDetailShareListener) {
        this.shareListener = goodsDetailShareListener;
    }

    @Override
    public void onSuccess(int statusCode, String msg) {}

    @Override
    public void onFailure(int statusCode, String reason) {
        ToastUtil.showToast(this.shareListener.activity.getApplicationContext(), reason);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(this.shareListener.activity.getApplicationContext(),
                this.shareListener.activity.getString(R.string.toast_login4));
    }
}
