/*
 * Reacts to the check for an existing pay password. Success submits the order on the cashier desk,
 * failure prompts the user to set a password, and a network error shows a toast.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;

//判断是否已经设置支付密码,以提交订单
class CashierPayPasswordCallback implements PayApi.SecretCheckListener {
    final CashierDeskActivity activity;

    CashierPayPasswordCallback(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String data) {
        activity.submitOrder();
    }

    @Override
    public void onFailure(int code, String msg) {
        // The prompt's confirm button runs CashierChangePwdClickListener, which reaches the
        // activity back through this callback.
        CommonDialogFactory.getInstance().showPromptDialog(activity,
                activity.getString(R.string.pay_init_password),
                null, new CashierChangePwdClickListener(this));
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }
}
