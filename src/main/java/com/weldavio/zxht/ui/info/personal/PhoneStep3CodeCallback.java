/*
 * Reports the result of the binding-code request made by PhoneStep3SendCodeCallback, showing
 * toasts on its parent's InfoEditPhone3Activity. Success and failure show the server's message,
 * and onError shows the fixed toast_newpwd6 string.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoApi;

class PhoneStep3CodeCallback implements InfoApi.SubmitListener {
   final PhoneStep3SendCodeCallback parent;

   PhoneStep3CodeCallback(PhoneStep3SendCodeCallback outer) {
      this.parent = outer;
   }

   @Override
   public void onSucceeded(int code, String message) {
      ToastUtil.showToast(this.parent.activity, message);
   }

   @Override
   public void onError() {
      ToastUtil.showToast(this.parent.activity, this.parent.activity.getString(R.string.toast_newpwd6));
   }

   @Override
   public void onFailed(int code, String message) {
      ToastUtil.showToast(this.parent.activity, message);
   }
}
