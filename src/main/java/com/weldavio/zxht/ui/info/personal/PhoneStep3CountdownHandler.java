/*
 * Applies countdown updates to countdownText of InfoEditPhone3Activity, keyed by the message's
 * what value, and keeps canResend in step. A value of 1 blocks resending and shows the remaining
 * seconds, and 2 allows resending and restores the button's look and text.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class PhoneStep3CountdownHandler extends Handler {
   final InfoEditPhone3Activity activity;

   PhoneStep3CountdownHandler(InfoEditPhone3Activity a) {
      this.activity = a;
   }

   @Override
   public void handleMessage(Message msg) {
      if (msg.what == 1) {
         this.activity.canResend = false;
         this.activity.countdownText.setText(this.activity.countdownSeconds + this.activity.getString(R.string.toast_timemiao));
      }

      if (msg.what == 2) {
         this.activity.canResend = true;
         this.activity
            .countdownText
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
         this.activity.countdownText.setText(R.string.idyz_huoqyzm);
      }
   }
}
