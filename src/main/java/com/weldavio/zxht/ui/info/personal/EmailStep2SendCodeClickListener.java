/*
 * Routes clicks on the re_yanzhengma view of InfoEditPhoneEmail2Activity_ to onSendCodeClicked.
 * The same activity attaches it during view binding.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Sends a click to onSendCodeClicked on InfoEditPhoneEmail2Activity_.
 */
class EmailStep2SendCodeClickListener implements View.OnClickListener {
   final InfoEditPhoneEmail2Activity_ activity;

   EmailStep2SendCodeClickListener(InfoEditPhoneEmail2Activity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onSendCodeClicked();
   }
}
