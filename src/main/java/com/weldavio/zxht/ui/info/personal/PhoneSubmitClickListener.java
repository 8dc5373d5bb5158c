/*
 * Forwards clicks on its view to onSubmitClicked of the InfoEditPhoneActivity_ instance given at
 * construction.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class PhoneSubmitClickListener implements View.OnClickListener {
   final InfoEditPhoneActivity_ activity;

   PhoneSubmitClickListener(InfoEditPhoneActivity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onSubmitClicked();
   }
}
