/*
 * After a request is added, dispatches change event 1 through ChangeListenerHolder, opens the home
 * screen and closes the form.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;

import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.HomeActivity_;

class NavigateHomeCallback implements AskToBuyApi.AddApplyCallback {
    final NewWanttobuyActivity activity;

    NavigateHomeCallback(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, long applyId) {
        ChangeListenerHolder.getInstance().dispatch(1);
        activity.startActivity(new Intent(activity, HomeActivity_.class));
        activity.finish();
    }

    /**
     * Network and server failures also close the form, and no message is shown.
     */
    @Override
    public void onNetworkError() {
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        activity.finish();
    }
}
