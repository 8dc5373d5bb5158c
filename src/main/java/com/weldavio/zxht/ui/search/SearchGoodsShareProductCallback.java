/*
 * Reports the server's answer to a share record. Success is ignored, and a failure toasts the
 * server message on the application context. A network error toasts the toast_login4 string
 * through the activity held by ShareResultListener.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class SearchGoodsShareProductCallback implements AskToBuyApi.ShareCallback {
    final ShareResultListener parent;

    SearchGoodsShareProductCallback(final ShareResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int what, String object) {
    }

    @Override
    public void onFailure(int what, String object) {
        ToastUtil.showToast(parent.activity.getApplicationContext(), object);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(parent.activity, parent.activity.getString(R.string.toast_login4));
    }
}
