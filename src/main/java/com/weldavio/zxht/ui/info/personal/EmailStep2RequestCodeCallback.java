/*
 * Turns each SubmitListener outcome into a toast on InfoEditPhoneEmail2Activity. The integer code
 * is ignored in both the success and failure cases.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoApi;

/**
 * Shows the server message on success and failure, and a fixed text on error.
 */
class EmailStep2RequestCodeCallback implements InfoApi.SubmitListener {
   final InfoEditPhoneEmail2Activity activity;

   EmailStep2RequestCodeCallback(InfoEditPhoneEmail2Activity a) {
      this.activity = a;
   }

   @Override
   public void onSucceeded(int code, String message) {
      ToastUtil.showToast(this.activity, message);
   }

   @Override
   public void onError() {
      // This callback receives no message, so the activity's string resource is shown instead.
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
   }

   @Override
   public void onFailed(int code, String message) {
      ToastUtil.showToast(this.activity, message);
   }
}
