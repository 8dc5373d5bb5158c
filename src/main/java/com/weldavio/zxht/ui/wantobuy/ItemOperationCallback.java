/*
 * Result handler for the continue-release action started from one request in the list adapter.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class ItemOperationCallback implements AskToBuyApi.ResultCallback {
    final ItemOperationClickListener parent;

    ItemOperationCallback(ItemOperationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int statusCode, String msg) {
        // On success the adapter's dialog is closed. When the list lives in the history screen,
        // the history is also reloaded with loadHistory(true); in any other context only the toast
        // appears.
        parent.holder.dialog.dismiss();
        if (parent.holder.context instanceof WanttobuyHistoryActivity) {
            WanttobuyHistoryActivity act = (WanttobuyHistoryActivity) parent.holder.context;
            act.loadHistory(true);
        }
        ToastUtil.showToast(parent.holder.context, msg);
    }

    @Override
    public void onNetworkError() {
        // On failure the dialog stays open and only a toast is shown.
        ToastUtil.showToast(parent.holder.context, R.string.search_net_error);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.showToast(parent.holder.context, msg);
    }
}
