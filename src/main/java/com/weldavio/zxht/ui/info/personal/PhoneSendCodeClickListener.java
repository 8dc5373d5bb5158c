/*
 * Holds the InfoEditPhoneActivity_ given at construction and calls its send-code handler on every
 * click, whichever view was clicked.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Sends a click to onSendCodeClicked on InfoEditPhoneActivity_.
 */
class PhoneSendCodeClickListener implements View.OnClickListener {
   final InfoEditPhoneActivity_ activity;

   PhoneSendCodeClickListener(InfoEditPhoneActivity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onSendCodeClicked();
   }
}
