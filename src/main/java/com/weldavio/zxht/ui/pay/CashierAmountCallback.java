/*
 * Handles the wallet-info reply for the cashier desk. On success it stores the balance on the
 * activity, shows it with the currency symbol to two decimals and fills the phone field. Failures
 * show a toast with either the server message or a fixed string.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.StringUtils2;

//钱包状态判断
class CashierAmountCallback implements PayApi.CashierInfoListener {

    final CashierDeskActivity activity;

    CashierAmountCallback(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String mobile, double amount) {
        // Kept on the activity, and the label below is formatted from this stored field, so the
        // shown and stored balance are one value.
        activity.balance = amount;
        activity.hintText.setText(StringUtils2.getString(
                activity, R.string.search_rmb_symbol)//刷新保留2位小数
                + StringUtils2.formatDecimal(activity.balance, 2));
        // mobile holds the phone number here; the literal text "null" shows as empty.
        activity.phoneEdit.setText(mobile.equals("null") ? ""
                : mobile);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);

    }

    @Override
    public void onError() {
        ToastUtil
                .showToast(
                        activity,
                        activity
                                .getString(R.string.toast_login4));
    }


}
