/*
 * Closes InfoEditPhoneActivity when an account-change notification arrives, by calling finish on
 * the activity given at construction.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class PhoneCloseListener implements AccountChangeListener {
   final InfoEditPhoneActivity activity;

   PhoneCloseListener(InfoEditPhoneActivity a) {
      this.activity = a;
   }

   @Override
   public void onChanged() {
      this.activity.finish();
   }
}
