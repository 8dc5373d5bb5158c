/*
 * Enables verification on InfoEditPhone3Activity when its code field holds exactly six characters.
 * It does so only after codeEntered is set, which PhoneStep3SendCodeCallback does once a code is
 * requested. onTextChanged stores the text, and afterTextChanged reads it.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class PhoneCodeTextWatcher implements TextWatcher {
   final InfoEditPhone3Activity activity;
   private String text;

   PhoneCodeTextWatcher(InfoEditPhone3Activity a) {
      this.activity = a;
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      this.text = s.toString();
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      // Before codeEntered is set, edits leave canVerify and the icon as they are.
      if (this.activity.codeEntered) {
         if (this.text.length() == 6) {
            this.activity.canVerify = true;
            this.activity
               .iconView
               .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_gou_p));
         } else {
            this.activity.canVerify = false;
            this.activity
               .iconView
               .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_gou_n));
         }
      }
   }
}
