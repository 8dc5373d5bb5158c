/*
 * Handles the first server reply after the user asks for a code in InfoEditEmailActivity. If no
 * countdown is running, it starts one and requests the binding code, whose outcome
 * EmailSendCodeResultCallback reports.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.image.ToastUtil;

class EmailSendCodeCallback implements ResultCallback {
    final InfoEditEmailActivity activity;

    EmailSendCodeCallback(InfoEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String message, String data) {
        // The countingDown check stops a second request while a countdown runs; instead the
        // remaining seconds are shown in a toast.
        if (!activity.countingDown) {
            activity.countingDown = true;
            activity.hintText.setBackground(activity.getResources().getDrawable(
                    R.drawable.btn_yanzhengma_n));
            // Setting codeEntered lets EmailCodeLengthWatcher start reacting to the code field.
            activity.codeEntered = true;
            InfoApi.getInstance().requestBindingCode(activity, activity.email, true, 0, new EmailSendCodeResultCallback(this));
        } else {
            ToastUtil.showToast(activity, activity.countdownSeconds + activity.getString(R.string.toast_limitTime));
        }
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    /**
     * The server's code and message are ignored here; a fixed string is shown.
     */
    @Override
    public void onError(int code, String message) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yxyjbbd));
    }
}
