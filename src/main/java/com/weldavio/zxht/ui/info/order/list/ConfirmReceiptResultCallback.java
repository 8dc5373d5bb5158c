/*
 * Handles the answer to confirming receipt on OrderDetailActivity. Success dismisses
 * activity.dialog, flags "order_ischange", shows the server text and reloads the order. Failure
 * dismisses and shows the text only.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;

class ConfirmReceiptResultCallback implements OrderApi.ApplyBackCallback {

  private final OrderDetailActivity activity;

  ConfirmReceiptResultCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, String db) {
    activity.dialog.dismiss();
    PrefsUtil.putBoolean(activity.getApplicationContext(),
        "order_ischange", true);
    ToastUtil.showToast(activity, db);
    activity.loadOrder();
  }

  @Override public void onStart() {
    ToastUtil.showToast(activity, R.string.toast_newpwd6);
  }

  @Override public void onFailure(int statusCode, final String msg) {
    activity.dialog.dismiss();

    ToastUtil.showToast(activity, msg);

  }
}
