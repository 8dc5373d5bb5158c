/*
 * Receives the result of an order-detail request and fills OrderDetailActivity with it. On success
 * it stores the order on the activity and fills the receiver block only when a receiver name
 * exists, then calls refreshView. The start callback shows a toast, and failures show the server's
 * message.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.text.TextUtils;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderItem;

class OrderDetailInfoCallback implements OrderApi.OrderDetailCallback {

    final OrderDetailActivity activity;

    OrderDetailInfoCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int totalPages, OrderItem order) {
        activity.order = order;
        if (!TextUtils.isEmpty(activity.order.receiverName)) {
            activity.receiverLayout.setVisibility(View.VISIBLE);
            activity.receiverNameText.setText(activity.getString(R.string.receiveinfo_receiver) + activity.order.receiverName);
            activity.receiverPhoneText.setText(activity.order.receiverPhone);
            // Reads as province city district address(zip), for example "A B C Road 1(100000)"; a
            // null part prints as the text null.
            activity.receiverAddressText.setText(activity.getString(R.string.receive_receiveradd) + activity.order.receiverProvince + " " + activity.order.receiverCity + " "
                    + activity.order.receiverDistrict + " " + activity.order.receiverAddress + "(" + activity.order.receiverZipCode + ")");
        }
        activity.refreshView();
        // This runs after refreshView, so the receiver block ends hidden for an order without a
        // receiver name even if refreshView changed its visibility.
        if (TextUtils.isEmpty(activity.order.receiverName)) {
            activity.receiverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_login4));
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        ToastUtil.showToast(activity, errMsg);
    }
}
