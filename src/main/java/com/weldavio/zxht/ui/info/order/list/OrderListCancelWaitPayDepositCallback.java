/*
 * Handles the result of cancelling an unpaid deposit order from the list. On success it dismisses
 * confirmDialog, shows str and triggers refreshCallback.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;

class OrderListCancelWaitPayDepositCallback implements OrderApi.ApplyBackCallback {
    final OrderListAdapter adapter;

    OrderListCancelWaitPayDepositCallback(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public void onSuccess(int i, String str) {
        this.adapter.confirmDialog.dismiss();
        ToastUtil.showToast(this.adapter.context, str);
        this.adapter.refreshCallback.onAction();
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(this.adapter.context, R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int i, String str) {
        // Failure leaves the list as it is; the dialog closes and the error text is shown.
        this.adapter.confirmDialog.dismiss();
        ToastUtil.showToast(this.adapter.context, str);
    }
}
