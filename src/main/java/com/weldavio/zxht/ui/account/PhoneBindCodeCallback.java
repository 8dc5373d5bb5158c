/*
 * Handles the reply to the bind screen's first code request and updates the activity's shared
 * flags counting, canSendCode and codeRequired, which PhoneBindPhoneTextWatcher also reads. Code 1
 * marks a code as required, starts counting, greys the button and asks AccountApi to send a code
 * through PhoneBindSendCodeCallback. Any other code, or onError, disables sending and shows the
 * has-buyer hint.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class PhoneBindCodeCallback implements AccountApi.ResultCallback {

    final PhoneBindAccountActivity activity;

    PhoneBindCodeCallback(PhoneBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String payload) {
        // When no countdown runs, sending is re-enabled first. The code-1 branch keeps canSendCode
        // as set here and only greys the button, while the else branch turns it off again.
        if (!activity.counting) {
            activity.canSendCode = true;
            activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
        }
        if (code == 1) {
            activity.codeRequired = true;
            // counting is set before the send request. Later invalid edits then leave the button
            // alone, because the phone watcher resets it only when counting is false.
            activity.counting = true;
            activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            activity.codeInput.setHint(R.string.idyz_qingsrsjhqdyzm);
            AccountApi.getInstance().sendRandomCodeByType(activity, activity.phone, "1", 2, new PhoneBindSendCodeCallback(
                    this));
        } else {
            activity.codeRequired = false;
            activity.codeInput.setHint(activity.getString(R.string.account_bind_has_buyer));
            ToastUtil.showToast(activity.getApplicationContext(), R.string.account_bind_has_buyer);
            activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            activity.canSendCode = false;
        }
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(activity, msg);
        // This has the same effect as the non-1 success branch, except that the toast shows the
        // server message instead of the fixed has-buyer string.
        activity.codeRequired = false;
        activity.codeInput.setHint(activity.getString(R.string.account_bind_has_buyer));
        activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
        activity.canSendCode = false;
    }

}
