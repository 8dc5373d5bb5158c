/*
 * Applies countdown updates to the hint view of InfoEditPhoneActivity, keyed by the message's what
 * value, and keeps canSendCode in step. A value of 1 blocks sending and shows the remaining
 * seconds, and 2 allows sending and restores the button's look and text.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class PhoneCountdownHandler extends Handler {
   final InfoEditPhoneActivity activity;

   PhoneCountdownHandler(InfoEditPhoneActivity a) {
      this.activity = a;
   }

   @Override
   public void handleMessage(Message msg) {
      if (msg.what == 1) {
         this.activity.canSendCode = false;
         this.activity.hintView.setText(this.activity.countdownSeconds + this.activity.getString(R.string.toast_timemiao));
      }

      if (msg.what == 2) {
         this.activity.canSendCode = true;
         this.activity
            .hintView
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
         this.activity.hintView.setText(R.string.idyz_huoqyzm);
      }
   }
}
