/*
 * Shows toasts for the binding-code request that EmailSendCodeCallback starts. It uses the server
 * message on success or failure, and a fixed string on error.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoApi.SubmitListener;
import com.weldavio.zxht.image.ToastUtil;

class EmailSendCodeResultCallback implements SubmitListener {
    /**
     * Kept only so the outer callback's activity can be reached for toasts.
     */
    final EmailSendCodeCallback callback;

    EmailSendCodeResultCallback(EmailSendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceeded(int code, String message) {
        ToastUtil.showToast(callback.activity, message);
    }

    @Override
    public void onError() {
        ToastUtil.showToast(callback.activity, callback.activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailed(int code, String message) {
        ToastUtil.showToast(callback.activity, message);
    }
}
