/*
 * Handles the result of a push send: success logs the reply and clears the activity's shouldSave
 * flag, a network error shows a toast, and a server failure is only logged.
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.log.Logger;

class SendPushMessageCallback implements MessageApi.SendCallback {
    final MsgContactActivity activity;

    SendPushMessageCallback(MsgContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg) {
        Logger.verbose("MsgContactActivity", msg);
        activity.shouldSave = false;
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity.getApplicationContext(), R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.verbose("MsgContactActivity", msg);
    }
}
