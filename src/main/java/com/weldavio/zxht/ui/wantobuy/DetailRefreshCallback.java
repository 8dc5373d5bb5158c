/*
 * Hands a freshly fetched request to the detail activity's showDetail. A lost connection shows the
 * generic network-error toast, and a server failure shows the server's own message.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class DetailRefreshCallback implements AskToBuyApi.AskToBuyApplyCallback {
    final WanttobuyDetailActivity activity;

    DetailRefreshCallback(WanttobuyDetailActivity activity) {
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
