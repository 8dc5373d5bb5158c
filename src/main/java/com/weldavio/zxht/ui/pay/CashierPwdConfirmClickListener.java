/*
 * Confirm handler for the cashier pay-password dialog. A blank entry shows a toast; otherwise the
 * password goes to PayApi.checkPay, with CashierPwdVerifyCallback handling the reply.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.StringUtils2;

//支付密码点击确定
class CashierPwdConfirmClickListener implements android.view.View.OnClickListener {
    final CashierDeskActivity activity;

    CashierPwdConfirmClickListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so input of only spaces counts as empty; unlike
        // PayPwdConfirmClickListener there is no minimum length.
        String pwd = activity.passwordInput.getText().toString()
                .trim();
        if (StringUtils2.isEmpty(pwd)) {//请输入密码
            ToastUtil.showToast(activity.getApplicationContext(),
                    R.string.dialog_paypwd_et);
        } else {
            PayApi.getInstance().checkPay((activity), pwd,
                    new CashierPwdVerifyCallback(this));
        }
    }
}
