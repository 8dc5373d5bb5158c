/*
 * Enables submission on InfoEditPhoneEmail2Activity once the code field holds exactly six
 * characters. onTextChanged stores the text, and afterTextChanged, which runs after it, sets
 * canSubmit and the clearIcon background.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class EmailStep2CodeWatcher implements TextWatcher {
   final InfoEditPhoneEmail2Activity activity;
   private CharSequence text;

   EmailStep2CodeWatcher(InfoEditPhoneEmail2Activity a) {
      this.activity = a;
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      this.text = s;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      // Only the length counts: 5 or 7 characters disable submit, and any 6 characters enable it.
      if (this.text.length() == 6) {
         this.activity.canSubmit = true;
         this.activity
            .clearIcon
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_zhuce_email_p));
      } else {
         this.activity.canSubmit = false;
         this.activity
            .clearIcon
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_zhuce_email_n));
      }
   }
}
