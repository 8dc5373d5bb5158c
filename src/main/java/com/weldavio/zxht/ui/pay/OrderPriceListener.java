/*
 * Also loads an order into PaymentActivity, but sets the total from the activity's own deposit
 * price times product count instead of the server amount. The total is written to both the order
 * and the activity before the views refresh. onStart and failure fall back to the add-address
 * layout.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderInfo;

class OrderPriceListener implements OrderApi.OrderPayCallback {
    final PaymentActivity activity;

    OrderPriceListener(PaymentActivity activity) {
        this.activity = activity;
    }

    // 商品加载成功返回
    @Override
    public void onSuccess(int code, OrderInfo data) {
        if (data != null) {
            activity.order = data;
            if (activity.order != null) {
                // The address id comes from the loaded order, replacing any earlier value on the
                // activity.
                activity.receiveAddressId = activity.order.addressId;
                // For example, dispotPrice 25 with productCount 3 gives a total of 75, overwriting
                // whatever total the server sent.
                activity.order.totalPrice = activity.dispotPrice * activity.productCount;
                activity.totalPrice = activity.order.totalPrice;
                activity.refreshPriceViews();
                activity.updateAddressVisibility();
            } else {
                activity.addAddressLayout.setVisibility(View.VISIBLE);
                activity.hasAddressLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onStart() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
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
