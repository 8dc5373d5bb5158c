/*
 * Forwards clicks on its view to onSubmitClicked of the InfoEditPhoneEmail2Activity_ instance
 * given at construction.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class EmailStep2SubmitClickListener implements View.OnClickListener {
   final InfoEditPhoneEmail2Activity_ activity;

   EmailStep2SubmitClickListener(InfoEditPhoneEmail2Activity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onSubmitClicked();
   }
}
