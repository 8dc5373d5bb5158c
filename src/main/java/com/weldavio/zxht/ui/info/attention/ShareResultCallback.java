/*
 * Handles the server's reply after a completed share is reported. Success does nothing; a failure
 * toasts the server's error, and a network error toasts the toast_login4 string. Both toasts use
 * the application context, reached through the parent SharePostListener's adapter.
 */
package com.weldavio.zxht.ui.info.attention;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class ShareResultCallback implements AskToBuyApi.ShareCallback {
    /**
     * The listener that made the request; its adapter field gives access to the activity.
     */
    final InfoSellerActivity.OnSaleGoodsAdapter.SharePostListener parent;

    ShareResultCallback(InfoSellerActivity.OnSaleGoodsAdapter.SharePostListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int resultCode, String resultMsg) {
    }

    @Override
    public void onFailure(int errorCode, String error) {
        ToastUtil.showToast(parent.adapter.activity.getApplicationContext(), error);

    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(parent.adapter.activity.getApplicationContext(), parent.adapter.activity.getString(R.string.toast_login4));
    }
}
