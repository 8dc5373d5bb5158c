/*
 * Receives the outcome of a report request from the goods detail screen. Success and failure both
 * toast the server's reason, and a network error toasts toast_newpwd6; no state on the activity
 * changes in any case.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class GoodsDetailRequestListener implements FlashSaleApi.ReportCallback {
    final GoodsDetailActivity activity;

    GoodsDetailRequestListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onFailure(int statusCode, String reason) {
        ToastUtil.showToast(this.activity, reason);
    }

    @Override
    public void onReportSucceeded(int statusCode, String reason) {
        ToastUtil.showToast(this.activity, reason);
    }

    @Override
    public void onReportNetworkError() {
        ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
    }
}
