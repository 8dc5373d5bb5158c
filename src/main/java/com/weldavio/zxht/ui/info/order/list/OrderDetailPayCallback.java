package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.pay.PayApi;

/**
 * Result of the password check: success reloads the order for receiving, and any error only shows
 * a toast.
 */
class OrderDetailPayCallback implements PayApi.OrderPayListener {

    final OrderDetailPayPasswordSubmitListener owner;

    OrderDetailPayCallback(OrderDetailPayPasswordSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int totalPages, String rspCd, String rspMsg) {
        owner.owner.activity.reloadOrderForReceive();
    }

    @Override
    public void onError() {
        ToastUtil.showToast(owner.owner.activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        ToastUtil.showToast(owner.owner.activity, errMsg);
    }
}
