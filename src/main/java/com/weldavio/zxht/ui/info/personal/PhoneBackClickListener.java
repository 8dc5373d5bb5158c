/*
 * Holds the InfoEditPhoneActivity_ given at construction and calls its back handler on every
 * click, whichever view was clicked.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Sends a click to onBackClicked on InfoEditPhoneActivity_.
 */
class PhoneBackClickListener implements View.OnClickListener {
   final InfoEditPhoneActivity_ activity;

   PhoneBackClickListener(InfoEditPhoneActivity_ a) {
      this.activity = a;
   }

   @Override
   public void onClick(View v) {
      this.activity.onBackClicked();
   }
}
