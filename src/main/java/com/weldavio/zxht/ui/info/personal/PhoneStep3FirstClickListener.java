/*
 * Forwards clicks on its view to onSendCodeClicked of the InfoEditPhone3Activity_ instance given
 * at construction.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class PhoneStep3FirstClickListener implements View.OnClickListener {
   final InfoEditPhone3Activity_ activity;

   PhoneStep3FirstClickListener(InfoEditPhone3Activity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onSendCodeClicked();
   }
}
