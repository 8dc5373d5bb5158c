/*
 * Loads an order into PaymentActivity. On success it stores the order, takes its payMoney as the
 * total, records the address id and refreshes the price and address views. onStart and failure
 * show a toast and switch to the add-address layout.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderInfo;

//订单加载返回
class OrderLoadListener implements OrderApi.OrderPayCallback {
    final PaymentActivity activity;

    OrderLoadListener(PaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the server's payMoney as the total, unlike OrderPriceListener, which recomputes it. Null
     * data leaves the views as onStart set them.
     */
    @Override
    public void onSuccess(int code, OrderInfo data) {
        if (data != null) {
            // The whole OrderInfo is kept on the activity, not only the fields copied below.
            activity.order = data;
            // 获得订单总金额
            activity.totalPrice = data.payMoney;
            activity.receiveAddressId = data.addressId;
            activity.refreshPriceViews();
            activity.updateAddressVisibility();
        }
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
        // Until a load succeeds, the screen shows the add-address layout and hides the
        // existing-address one.
        activity.addAddressLayout.setVisibility(View.VISIBLE);
        activity.hasAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);
        activity.addAddressLayout.setVisibility(View.VISIBLE);
        activity.hasAddressLayout.setVisibility(View.GONE);
    }
}
