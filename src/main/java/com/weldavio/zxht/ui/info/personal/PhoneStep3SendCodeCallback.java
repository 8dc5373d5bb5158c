/*
 * Handles the reply to an AccountApi request made from InfoEditPhone3Activity before a code is
 * sent to the new phone. On success with no countdown running, it starts the countdown, greys
 * countdownText and sets codeEntered so PhoneCodeTextWatcher checks input. It then requests a
 * binding code for activity.phone through InfoApi.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.info.InfoApi;

class PhoneStep3SendCodeCallback implements AccountApi.ResultCallback {
   final InfoEditPhone3Activity activity;

   PhoneStep3SendCodeCallback(InfoEditPhone3Activity a) {
      this.activity = a;
   }

   @Override
   public void onSuccess(int replyCode, String replyMsg, String replyContent) {
      // A success that arrives during a countdown is ignored, with no toast.
      if (!this.activity.countingDown) {
         this.activity.countingDown = true;
         this.activity
            .countdownText
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
         this.activity.codeEntered = true;
         InfoApi.getInstance().requestBindingCode(this.activity, this.activity.phone, false, 1, new PhoneStep3CodeCallback(this));
      }
   }

   @Override
   public void onFailure() {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
   }

   @Override
   public void onError(int status, String msg) {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_sjybbd));
   }
}
