/*
 * Result of checking whether PaymentActivity's user has a pay password. Success goes on to
 * submitPayment, failure shows a prompt whose confirm opens the change-pay-password flow, and
 * errors show a toast.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;

//输入密码状态返回
class PayPasswordCallback implements PayApi.SecretCheckListener {
    final PaymentActivity activity;

    PayPasswordCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String data) {
        activity.submitPayment();
    }

    @Override
    public void onFailure(int code, String msg) {
        // ChangePayPwdClickListener is given this callback so it can reach the activity.
        CommonDialogFactory.getInstance().showPromptDialog(activity,
                activity.getString(R.string.pay_init_password),
                null, new ChangePayPwdClickListener(this));
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }
}
