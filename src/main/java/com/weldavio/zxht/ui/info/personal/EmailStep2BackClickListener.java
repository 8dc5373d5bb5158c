/*
 * Lets the back view of InfoEditPhoneEmail2Activity_ reach that activity's handler. The listener
 * is attached while the activity binds its views.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Sends a click to onBackClicked on InfoEditPhoneEmail2Activity_.
 */
class EmailStep2BackClickListener implements View.OnClickListener {
   final InfoEditPhoneEmail2Activity_ activity;

   EmailStep2BackClickListener(InfoEditPhoneEmail2Activity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onBackClicked();
   }
}
