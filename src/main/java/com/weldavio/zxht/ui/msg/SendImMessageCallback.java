/*
 * Handles the result of sending a chat message: success queues a list refresh (10001) and saves
 * the message info, while a network error or a server failure shows a toast.
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class SendImMessageCallback implements MessageApi.ImSendCallback {
    final MsgContactActivity activity;

    SendImMessageCallback(MsgContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg) {
        activity.handler.sendEmptyMessage(10001);
        // 成功之后保存消息
        activity.saveMessageInfo();
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity.getApplicationContext(), msg);
    }
}
