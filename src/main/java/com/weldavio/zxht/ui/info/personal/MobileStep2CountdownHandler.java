/*
 * Applies countdown updates to the send button of InfoEditPhoneMoblie2Activity on the handler's
 * thread, keyed by the message's what value: 1 shows the remaining seconds and 2 restores the
 * button.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class MobileStep2CountdownHandler extends Handler {
   final InfoEditPhoneMoblie2Activity activity;

   MobileStep2CountdownHandler(InfoEditPhoneMoblie2Activity a) {
      this.activity = a;
   }

   @Override
   public void handleMessage(Message msg) {
      if (msg.what == 1) {
         this.activity.sendButton.setText(this.activity.countdownSeconds + this.activity.getString(R.string.toast_timemiao));
      }

      // Any other what value leaves the button unchanged.
      if (msg.what == 2) {
         this.activity
            .sendButton
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
         this.activity.sendButton.setText(R.string.idyz_huoqyzm);
      }
   }
}
