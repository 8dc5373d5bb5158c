/*
 * Reports a remind-seller request from the list using toasts only. No dialog is dismissed and
 * nothing is refreshed.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;

class OrderListRemindSellerToSendCallback implements OrderApi.RemindSellerCallback {
    final OrderListAdapter adapter;

    OrderListRemindSellerToSendCallback(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public void onSuccess(int i, String str, int i2) {
        // The number is appended straight onto the message text; for example, "abc" with 2 shows
        // "abc2".
        ToastUtil.showToast(this.adapter.context, str + i2);
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(this.adapter.context, R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int i, String str) {
        ToastUtil.showToast(this.adapter.context, str);
    }
}
