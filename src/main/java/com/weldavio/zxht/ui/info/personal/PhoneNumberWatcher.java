/*
 * Enables or disables the send-code button of InfoEditPhoneActivity as the phone field changes,
 * using PasswordUtils.isPhone on the trimmed text. While counting is true it changes nothing, so a
 * running countdown keeps hintView as it is whatever is typed.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

class PhoneNumberWatcher implements TextWatcher {
   final InfoEditPhoneActivity activity;
   private String text;

   PhoneNumberWatcher(InfoEditPhoneActivity a) {
      this.activity = a;
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Trimming lets a number with leading or trailing spaces still pass the phone check.
      this.text = s.toString().trim();
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      if (PasswordUtils.isPhone(this.text)) {
         if (!this.activity.counting) {
            this.activity.canSendCode = true;
            this.activity
               .hintView
               .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
         }
      } else if (!this.activity.counting) {
         this.activity.canSendCode = false;
         this.activity
            .hintView
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
      }
   }
}
