/*
 * Checks the pay password typed on PaymentActivity, then asks PayApi.checkPay to verify it, with
 * PayPwdVerifyCallback handling the reply.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.StringUtils2;

// 支付密码点击确定状态返回
class PayPwdConfirmClickListener implements
        android.view.View.OnClickListener {
    final PaymentActivity activity;

    PayPwdConfirmClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Not trimmed, so spaces count toward the length check below.
        String strPayPwd = activity.passwordInput.getText().toString();
        if (StringUtils2.isEmpty(strPayPwd)) {
            ToastUtil.showToast((activity.getApplicationContext()),
                    R.string.dialog_paypwd_et);
        } else if (strPayPwd.length() < 6) {
            // Fewer than 6 characters, such as 5 digits, is rejected locally with no server call.
            ToastUtil.showToast(activity, R.string.pay_paypwd_cw);
        } else {
            PayApi.getInstance().checkPay(activity, strPayPwd,
                    new PayPwdVerifyCallback(this));
        }
    }
}
