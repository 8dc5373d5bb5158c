/*
 * Reacts to the delete-by-type result for the message list screen: every outcome shows a toast,
 * and success also asks MsgFragment to fetch the list again through fetchFromServer(false).
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class DeleteCallback implements MessageApi.DeleteTypeCallback {

    /**
     * Reaches the fragment through DeleteClickListener.owner, so the toasts use the activity the
     * listener was created for.
     */
    final DeleteClickListener parent;

    DeleteCallback(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, String msg) {
        ToastUtil.showToast(parent.owner.fragment.getActivity(), msg);
        // Fetched once the server has deleted, so the answer no longer holds the deleted rows.
        parent.owner.fragment.fetchFromServer(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(parent.owner.fragment.getActivity(), msg);
    }

    @Override
    public void onNetworkError() {
        // Network failures show a fixed string resource because there is no server message.
        ToastUtil.showToast(parent.owner.fragment.getActivity(), R.string.search_net_error);
    }
}
