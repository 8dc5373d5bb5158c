/*
 * Handles the server reply to an unfollow request. It reaches the adapter, its activity and its
 * context through the parent.parent.holder chain of the listeners that built it. Unauthorized and
 * failed replies only show a toast and leave the list untouched.
 */
package com.weldavio.zxht.ui.info.attention;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class CancelAttentionCallback implements CollectApi.ActionResultListener {
    final ConfirmCancelClickListener parent;

    CancelAttentionCallback(ConfirmCancelClickListener holder) {
        parent = holder;
    }

    @Override
    public void onSuccess(int status, String message) {
        // After an unfollow, the cached rows are dropped and the list is requested again from
        // its first page.
        parent.parent.holder.activity.attentions.clear();
        // Notifying right after the clear keeps the adapter in step with the emptied list before
        // the reload.
        parent.parent.holder.notifyDataSetChanged();
        parent.parent.holder.activity.page = 1;

        parent.parent.holder.activity.requestData();

        // The server's own message is shown as the success toast.
        ToastUtil.showToast(parent.parent.holder.context, message);
    }

    @Override
    public void onUnauthorized() {
        ToastUtil.showToast(parent.parent.holder.context, parent.parent.holder.context.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(int rc, String errMsg) {
        ToastUtil.showToast(parent.parent.holder.context, errMsg);
    }
}
