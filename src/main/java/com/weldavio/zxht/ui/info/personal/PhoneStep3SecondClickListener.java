/*
 * Forwards clicks on its view to onBackClicked of the InfoEditPhone3Activity_ instance given at
 * construction.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class PhoneStep3SecondClickListener implements View.OnClickListener {
   final InfoEditPhone3Activity_ activity;

   PhoneStep3SecondClickListener(InfoEditPhone3Activity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onBackClicked();
   }
}
