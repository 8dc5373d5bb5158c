/*
 * Receives the result of a share request made for GoodsListActivity's ShareResultListener. A
 * failure shows the server message and a network error shows a fixed string resource, while
 * success shows nothing.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;

class GoodsListShareProductCallback implements AskToBuyApi.ShareCallback {
    final GoodsListActivity.ShareResultListener wrapper;

    GoodsListShareProductCallback(GoodsListActivity.ShareResultListener listener) {
        this.wrapper = listener;
    }

    @Override
    public void onSuccess(int i, String s) {

    }

    @Override
    public void onFailure(int i, String s) {
        ToastUtil.showToast(wrapper.activity, s);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(wrapper.activity, wrapper.activity.getString(R.string.toast_login4));
    }
}
