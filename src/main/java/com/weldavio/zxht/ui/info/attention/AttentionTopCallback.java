/*
 * Handles the result of the set-attention-top request for one row of the followed list. Success
 * reloads the list, and every outcome shows a toast.
 */
package com.weldavio.zxht.ui.info.attention;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.collect.CollectApi;

/**
 * Reaches the adapter and its activity through the click listener that created it.
 */
class AttentionTopCallback implements CollectApi.ActionResultListener {
    final AttentionTopClickListener parent;

    AttentionTopCallback(AttentionTopClickListener holder) {
        parent = holder;
    }

    @Override
    public void onSuccess(int status, String message) {
        // On success the list is cleared and requested again from its first page.
        parent.holder.activity.attentions.clear();
        // The adapter is told right after clearing, so the list does not show rows that are gone
        // while the reload is pending.
        parent.holder.notifyDataSetChanged();
        parent.holder.activity.page = 1;
        parent.holder.activity.requestData();

        // The toast shows the server's message.
        ToastUtil.showToast(parent.holder.context, message);
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized result shows a fixed string resource rather than a message from the
        // server.
        ToastUtil.showToast(parent.holder.context, parent.holder.context.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(int rc, String errMsg) {
        ToastUtil.showToast(parent.holder.context, errMsg);
    }
}
