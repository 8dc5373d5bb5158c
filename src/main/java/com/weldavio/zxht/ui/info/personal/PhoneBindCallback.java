/*
 * Handles the reply to a phone-binding submit with toasts. On success it also stores the new phone
 * and notifies account listeners.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.InfoPreferences;

class PhoneBindCallback implements InfoApi.SubmitListener {
   final InfoEditPhoneActivity activity;

   PhoneBindCallback(InfoEditPhoneActivity a) {
      this.activity = a;
   }

   /**
    * The new phone is saved before listeners are notified, so screens they close have already
    * stored it.
    */
   @Override
   public void onSucceeded(int code, String message) {
      ToastUtil.showToast(this.activity, message);
      // Clearing runs before the save, so the clear does not wipe the new phone. phoneNumber is
      // read when the reply arrives.
      InfoPreferences.getInstance(this.activity).clearPreferences();
      InfoPreferences.getInstance(this.activity).saveNewPhone(this.activity.phoneNumber);
      AccountChangeNotifier.getInstance().notifyListeners();
   }

   @Override
   public void onError() {
      // A request error shows a fixed string, while onFailed shows the server's text.
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
   }

   @Override
   public void onFailed(int code, String message) {
      ToastUtil.showToast(this.activity, message);
   }
}
