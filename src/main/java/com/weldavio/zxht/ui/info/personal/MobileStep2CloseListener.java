/*
 * Closes InfoEditPhoneMoblie2Activity when an account-change notification arrives, by calling
 * finish on the activity given at construction.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class MobileStep2CloseListener implements AccountChangeListener {
   final InfoEditPhoneMoblie2Activity activity;

   MobileStep2CloseListener(InfoEditPhoneMoblie2Activity a) {
      this.activity = a;
   }

   @Override
   public void onChanged() {
      this.activity.finish();
   }
}
