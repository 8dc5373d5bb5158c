/*
 * Reports a remind-seller request made from the detail page. It neither dismisses a dialog nor
 * reloads the order.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;

class RemindSellerToSendResultCallback implements OrderApi.RemindSellerCallback {

  private final OrderDetailActivity activity;

  RemindSellerToSendResultCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, String db, int count) {
    // Only success marks order_ischange as true; onFailure leaves the preference unchanged.
    PrefsUtil.putBoolean(activity.getApplicationContext(),
        "order_ischange", true);
    // The count is concatenated onto the text; for example, "msg" with 3 shows "msg3".
    ToastUtil.showToast(activity, db + count);
  }

  @Override public void onStart() {
    ToastUtil.showToast(activity, R.string.toast_newpwd6);
  }

  @Override public void onFailure(int statusCode, final String msg) {
    ToastUtil.showToast(activity, msg);

  }
}
