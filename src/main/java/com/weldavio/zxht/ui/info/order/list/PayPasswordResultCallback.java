/*
 * Receives the result of the pay-password check that PayPasswordSubmit started. It reaches the
 * adapter and the row through the submit listener's parent opener.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.pay.PayApi;

class PayPasswordResultCallback implements PayApi.OrderPayListener {
    final PayPasswordSubmit parent;

    PayPasswordResultCallback(PayPasswordSubmit payPasswordSubmit) {
        this.parent = payPasswordSubmit;
    }

    @Override
    public void onSuccess(int i, String str, String str2) {
        // Receipt of the stored row is confirmed only after a successful check.
        this.parent.parent.adapter.requestConfirmReceiptAt(this.parent.parent.position);
    }

    @Override
    public void onError() {
        // An error with no result shows a fixed network-error message.
        ToastUtil.showToast(this.parent.parent.adapter.context, R.string.search_net_error);
    }

    @Override
    public void onFailure(int i, String str) {
        // onFailure shows the message string it is given rather than a fixed resource.
        ToastUtil.showToast(this.parent.parent.adapter.context, str);
    }
}
