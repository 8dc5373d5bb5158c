/*
 * Closes InfoEditPhoneEmail2Activity when an account-change notification arrives, by calling
 * finish on the activity given at construction.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class EmailStep2CloseListener implements AccountChangeListener {
   final InfoEditPhoneEmail2Activity activity;

   EmailStep2CloseListener(InfoEditPhoneEmail2Activity a) {
      this.activity = a;
   }

   @Override
   public void onChanged() {
      this.activity.finish();
   }
}
