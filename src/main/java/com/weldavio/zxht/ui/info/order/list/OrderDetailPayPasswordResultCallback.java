package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.pay.PayApi;

/**
 * Result of the password check: success confirms receipt of the order, and any error only shows
 * a toast.
 */
class OrderDetailPayPasswordResultCallback implements PayApi.OrderPayListener {

    final OrderDetailPayPasswordSubmitListener owner;

    OrderDetailPayPasswordResultCallback(OrderDetailPayPasswordSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int totalPages, String rspCd, String rspMsg) {
        owner.owner.activity.requestConfirmReceipt();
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
