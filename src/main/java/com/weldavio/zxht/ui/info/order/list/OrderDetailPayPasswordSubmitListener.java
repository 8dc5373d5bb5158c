/*
 * Handles the pay-password dialog's submit button. It reads the trimmed text from the owner's
 * passwordInput and sends it to PayApi.checkPay with a result callback.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.pay.PayApi;

class OrderDetailPayPasswordSubmitListener implements View.OnClickListener {

    final OrderDetailPayPasswordClickListener owner;

    OrderDetailPayPasswordSubmitListener(OrderDetailPayPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String password = owner.passwordInput.getText().toString().trim();
        // Fewer than 6 characters after trimming, for example "12345", only shows an error toast,
        // and nothing is sent.
        if (password.length() < 6) {
            ToastUtil.showToast(owner.activity, R.string.pay_paypwd_cw);
        } else {
            PayApi.getInstance().checkPay(owner.activity, password, new OrderDetailPayPasswordResultCallback(this));
        }
    }
}
