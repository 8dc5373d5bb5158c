/*
 * Handles the reply to an AccountApi request made from InfoEditPhoneActivity before a code is
 * sent. On success with no countdown running, it marks counting, greys the hint view and sets
 * isBindingNew so PhoneCodeWatcher starts checking input. It then asks InfoApi for a binding code,
 * and PhoneCodeCallback reports that reply.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.info.InfoApi;

class PhoneSendCodeCallback implements AccountApi.ResultCallback {
   final InfoEditPhoneActivity activity;

   PhoneSendCodeCallback(InfoEditPhoneActivity a) {
      this.activity = a;
   }

   @Override
   public void onSuccess(int replyCode, String replyMsg, String replyContent) {
      if (!this.activity.counting) {
         this.activity.counting = true;
         this.activity
            .hintView
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
         this.activity.isBindingNew = true;
         InfoApi.getInstance().requestBindingCode(this.activity, this.activity.phoneNumber, false, 1, new PhoneCodeCallback(this));
      } else {
         // During a countdown no new code is requested, and the toast shows the seconds left, for
         // example 42 followed by toast_limitTime.
         ToastUtil.showToast(this.activity, this.activity.countdownSeconds + this.activity.getString(R.string.toast_limitTime));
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
