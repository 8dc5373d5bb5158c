/*
 * Enables or disables the find-password get-code button as the trimmed phone number turns valid or
 * invalid. While activity.counting is true, neither branch touches canGetCode or the background,
 * so the countdown keeps control until PhoneFindPwdTimerHandler's what-2 step checks the field
 * again.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

class PhoneFindPwdAccountTextWatcher implements TextWatcher {

    final PhoneFindPwdActivity activity;

    private String text;

    PhoneFindPwdAccountTextWatcher(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so a number typed with spaces around it still passes isPhone.
        text = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PasswordUtils.isPhone(text)) {
            if (!activity.counting) {
                activity.canGetCode = true;
                activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
            }
        } else {
            if (!activity.counting) {
                activity.canGetCode = false;
                activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            }
        }
    }

}
