/*
 * Reports the outcome of the code-send request started by EmailBindVerifyCallback as a toast,
 * reaching the activity through that owner.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class EmailBindSendCodeCallback implements AccountApi.ResultCallback {

    final EmailBindVerifyCallback owner;

    EmailBindSendCodeCallback(EmailBindVerifyCallback owner) {
        this.owner = owner;
    }

    /**
     * All three outcomes only show toasts, and none of them changes the button or countdown state
     * the owner set before sending.
     */
    @Override
    public void onSuccess(int code, String msg, String content) {
        ToastUtil.showToast(owner.activity , owner.activity.getString(R.string.toast_yanzmhuoqusucceed));
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(owner.activity , owner.activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(owner.activity , owner.activity.getString(R.string.toast_yanzmhuoqufail));
    }
}
