/*
 * Enables or disables the resend button of InfoEditPhone3Activity as the phone field changes,
 * using PasswordUtils.isPhone on the trimmed text. While countingDown is true it changes nothing,
 * so a running countdown keeps the button as it is whatever is typed.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

class PhoneNumberTextWatcher implements TextWatcher {
   final InfoEditPhone3Activity activity;
   private String text;

   PhoneNumberTextWatcher(InfoEditPhone3Activity a) {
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
         if (!this.activity.countingDown) {
            this.activity.canResend = true;
            this.activity
               .countdownText
               .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
         }
      } else if (!this.activity.countingDown) {
         this.activity.canResend = false;
         this.activity
            .countdownText
            .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
      }
   }
}
