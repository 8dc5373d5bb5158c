/*
 * Passes list-fetch results to MsgFragment: success calls refreshAdapter, and each failure shows a
 * toast.
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class FragmentMsgCallback implements MessageApi.MsgListCallback {

    final MsgFragment fragment;

    FragmentMsgCallback(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, List<MessageInfoEntity> messages) {
        // The returned list is not used; LastPushLogGetHandler and LastPushLogPostHandler have
        // already saved each entry through MsgInfoService before they call onSuccess.
        fragment.refreshAdapter();
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(fragment.getActivity(), message);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(fragment.getActivity(), R.string.search_net_error);
    }
}
