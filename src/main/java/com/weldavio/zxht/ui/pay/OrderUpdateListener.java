/*
 * Copies price, product, specification, bill type and description from an order-parameter reply
 * onto PaymentActivity. It then posts message code 10 to refreshHandler so the update is applied
 * through that handler. Start and failure only show toasts.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;

// 订单信息成功返回
class OrderUpdateListener implements OrderApi.OrderPayParamCallback {
    final PaymentActivity activity;

    OrderUpdateListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Double price, long orderId,
                          long addressId, long productId, int specificationId, int productBuyCount,
                          String specificationDescriber, long billType, String uuidv2) {
        activity.totalPrice = price;
        activity.directProductId = productId;
        activity.payType = specificationId;
        activity.askToBuyId = billType;
        activity.specificationDescriber = specificationDescriber;
        // All fields are set before the message is sent, so the handler sees the complete update.
        Message message = new Message();
        message.what = 10;
        activity.refreshHandler.sendMessage(message);
    }


    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }
}
