/*
 * Routes a reloaded request into showDetail on the detail activity, the same way the refresh path
 * does. Failures only toast: the network case with a fixed message, the server case with its own
 * text.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class DetailReloadCallback implements AskToBuyApi.AskToBuyApplyCallback {
    final WanttobuyDetailActivity activity;

    DetailReloadCallback(WanttobuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, WanttobuyInfo wanttobuyInfo) {
        activity.showDetail(wanttobuyInfo);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.showToast(activity, msg);
    }

}
