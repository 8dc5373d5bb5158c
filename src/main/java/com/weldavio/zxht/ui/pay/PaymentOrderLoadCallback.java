/*
 * Applies the result of orderToPayAll to the activity reached through the handler. A non-null
 * order is stored, its receiveAddressId is adopted, and prices and address are redrawn. A null
 * order, the start of the request and a failure all show the add-address layout instead, which
 * keeps submitPayment from paying. The error code passed to onSuccess is ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderInfo;

/**
 * Order Load Callback
 */
class PaymentOrderLoadCallback implements OrderApi.OrderPayCallback {
    
    final PaymentHandler handler;
    
    PaymentOrderLoadCallback(PaymentHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(int error, OrderInfo order) {
        if(order !=null){
            // order must be assigned before the two redraw calls, because both read
            // activity.order.
            handler.activity.order = order;
            handler.activity.receiveAddressId = handler.activity.order.receiveAddressId;
            handler.activity.refreshPriceViews();
            handler.activity.updateAddressVisibility();
        } else {
            handler.activity.addAddressLayout.setVisibility(View.VISIBLE);
            handler.activity.hasAddressLayout.setVisibility(View.GONE);
            handler.activity.uploadStatusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(handler.activity, R.string.toast_newpwd6);
        handler.activity.addAddressLayout.setVisibility(View.VISIBLE);
        handler.activity.hasAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int error, String msg) {
        ToastUtil.showToast(handler.activity, msg);
        handler.activity.addAddressLayout.setVisibility(View.VISIBLE);
        handler.activity.hasAddressLayout.setVisibility(View.GONE);
    }

}
