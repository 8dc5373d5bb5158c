/*
 * Handles the server's reply when the verification code from InfoEditPhoneEmail2Activity is
 * submitted. On success it shows a toast and opens the next screen, chosen by the static
 * InfoPreferences fields phoneEmailBangding and phoneEmailBtn. Errors and failures only show a
 * toast.
 */
package com.weldavio.zxht.ui.info.personal;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.InfoPreferences;

class EmailStep2NextCallback implements InfoApi.SubmitListener {
   final InfoEditPhoneEmail2Activity activity;

   EmailStep2NextCallback(InfoEditPhoneEmail2Activity a) {
      this.activity = a;
   }

   @Override
   public void onSucceeded(int code, String message) {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_yanzheng));
      // A nonzero phoneEmailBangding opens the phone or email edit screen with no extras, and zero
      // opens the step-3 screens with the code. In both cases phoneEmailBtn equal to 1 picks the
      // phone screen.
      if (InfoPreferences.phoneEmailBangding != 0) {
         if (InfoPreferences.phoneEmailBtn == 1) {
            Intent intent = new Intent(this.activity, InfoEditPhoneActivity_.class);
            this.activity.startActivity(intent);
         } else {
            Intent intent = new Intent(this.activity, InfoEditEmailActivity_.class);
            this.activity.startActivity(intent);
         }
      } else if (InfoPreferences.phoneEmailBtn == 1) {
         Intent intent = new Intent(this.activity, InfoEditPhone3Activity_.class);
         // The step-3 screen receives the entered code under checkcode, with getCodePhoneOrEmail
         // set to true.
         intent.putExtra("checkcode", this.activity.verifyCode);
         intent.putExtra("getCodePhoneOrEmail", true);
         this.activity.startActivity(intent);
      } else {
         Intent intent = new Intent(this.activity, InfoEditEmail3Activity_.class);
         intent.putExtra("checkcode", this.activity.verifyCode);
         intent.putExtra("getCodePhoneOrEmail", true);
         this.activity.startActivity(intent);
      }
   }

   @Override
   public void onError() {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
   }

   @Override
   public void onFailed(int code, String message) {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_yanzhengfail));
   }
}
