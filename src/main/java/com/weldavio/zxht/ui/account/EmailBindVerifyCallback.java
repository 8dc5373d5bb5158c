/*
 * Handles the check that runs before an email is bound. On code 1 it arms the countdown and
 * requests a code for the address; on any other code it locks the code button. It writes directly
 * to the activity's canSendCode, requireVerifyCode and codeTimerRunning flags, which
 * EmailTextWatcher and EmailBindClockListener also read.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class EmailBindVerifyCallback implements AccountApi.ResultCallback {

    final EmailBindAccountActivity activity;

    EmailBindVerifyCallback(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String content) {
        // Sending is re-enabled only when no countdown is running, and the branch below can
        // override this state straight away.
        if(!activity.codeTimerRunning){
            activity.canSendCode=true;
            activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
        }
        if(code == 1){
            activity.requireVerifyCode = true;
            // Setting codeTimerRunning before the send lets EmailBindClockListener start passing
            // timer ticks to the activity.
            activity.codeTimerRunning=true;
            activity.codeEdit.setHint(R.string.idyz_qingsrmailyzm);
            activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            // The outcome of this request goes to EmailBindSendCodeCallback, which shows its
            // toasts through this callback's activity.
            AccountApi.getInstance().sendRandomCodeByType(activity,activity.email
                    , "1", 2, new EmailBindSendCodeCallback(this));
        }else {
            activity.requireVerifyCode = false;
            activity.codeEdit.setHint(R.string.account_bind_has_buyer);
            activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            ToastUtil.showToast(activity.getApplicationContext() , R.string.account_bind_has_buyer);
            activity.canSendCode=false;
        }
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity , activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are handled like a success with a code other than 1: the same toast and hint are
        // shown, and sending stays off.
        ToastUtil.showToast(activity.getApplicationContext() , R.string.account_bind_has_buyer);
        activity.requireVerifyCode = false;
        activity.codeEdit.setHint(activity.getString(R.string.account_bind_has_buyer));
        activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
        activity.canSendCode=false;
    }
}
