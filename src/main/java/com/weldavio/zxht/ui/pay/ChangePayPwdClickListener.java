/*
 * PaymentActivity's counterpart of CashierChangePwdClickListener. On click it resets the info
 * preferences, saves the password flags and opens the change-password screen with
 * key_change_pay_pwd set.
 */
package com.weldavio.zxht.ui.pay;

import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.ui.info.setting.InfoChangePwdActivity_;

class ChangePayPwdClickListener implements View.OnClickListener {
    final PayPasswordCallback callback;

    ChangePayPwdClickListener(PayPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View arg0) {
        // Clearing must come before savePwdFlags, or the new flags would be erased.
        InfoPreferences.getInstance(callback.activity)
                .clearPreferences();
        InfoPreferences.getInstance(callback.activity)
                .savePwdFlags(true, false);
        Intent intent = new Intent(
                callback.activity,
                InfoChangePwdActivity_.class);
        intent.putExtra("key_change_pay_pwd", true);
        callback.activity.startActivity(intent);
    }
}
