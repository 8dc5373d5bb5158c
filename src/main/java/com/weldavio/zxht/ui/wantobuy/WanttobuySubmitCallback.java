/*
 * First step of submitting a request. Once the add call returns the new id, it asks the server to
 * release that request and hands the outcome to SubmitResultCallback.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class WanttobuySubmitCallback implements AskToBuyApi.AddApplyCallback {
    final NewWanttobuyActivity activity;

    WanttobuySubmitCallback(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, long applyId) {
        AskToBuyApi.getInstance().releaseAskToBuy(activity, applyId, new SubmitResultCallback(this));
    }

    @Override
    public void onNetworkError() {
        // If the add itself fails, nothing is released and the form stays open with a toast.
        ToastUtil.showToast(activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.showToast(activity, msg);
    }

}
