/*
 * Final step of submitting a request. After the release succeeds, it shows the server's message,
 * dispatches change event 1, opens the home screen and closes the form.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.HomeActivity_;

class SubmitResultCallback implements AskToBuyApi.ResultCallback {
    final WanttobuySubmitCallback parent;

    SubmitResultCallback(WanttobuySubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int statusCode, String msg) {
        ToastUtil.showToast(parent.activity, msg);
        ChangeListenerHolder.getInstance().dispatch(1);
        parent.activity.startActivity(new Intent(parent.activity, HomeActivity_.class));
        parent.activity.finish();
    }

    @Override
    public void onNetworkError() {
        // Failures keep the form open with a toast: network errors with a fixed message, server
        // errors with the server's text.
        ToastUtil.showToast(parent.activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.showToast(parent.activity, msg);
    }
}
