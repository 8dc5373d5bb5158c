/*
 * Closes the new-request screen after the server confirms an operation, showing the server's
 * message first. On a network or server failure it only shows a toast and the screen stays open.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class FinishOnResultCallback implements AskToBuyApi.ResultCallback {
    final NewWanttobuyActivity activity;

    FinishOnResultCallback(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String msg) {
        ToastUtil.showToast(activity, msg);
        activity.finish();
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
