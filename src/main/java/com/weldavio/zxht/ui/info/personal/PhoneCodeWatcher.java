/*
 * Enables code submission on InfoEditPhoneActivity when its code field holds exactly six
 * characters. It does so only once isBindingNew is set, which PhoneSendCodeCallback does when a
 * code is requested. onTextChanged keeps the text for afterTextChanged to check.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class PhoneCodeWatcher implements TextWatcher {
   final InfoEditPhoneActivity activity;
   private CharSequence text;

   PhoneCodeWatcher(InfoEditPhoneActivity a) {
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
      if (this.activity.isBindingNew) {
         // Length alone decides: six characters set canSubmitCode and show btn_gou_p, and any
         // other length clears it and shows btn_gou_n.
         if (this.text.length() == 6) {
            this.activity.canSubmitCode = true;
            this.activity
               .clearIcon
               .setBackground(this.activity.getResources().getDrawable(R.drawable.btn_gou_p));

         } else {
            {
               this.activity.canSubmitCode = false;
               this.activity
                  .clearIcon
                  .setBackground(this.activity.getResources().getDrawable(com.weldavio.zxht.R.drawable.btn_gou_n));
            }
         }
      }
   }
}
