/*
 * Enables or disables the register get-code button as the trimmed phone number turns valid or
 * invalid. Once codeSent is true, neither branch changes the button. PhoneRegisterTimerHandler's
 * what-2 step checks the field again when the countdown ends.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

class PhoneRegisterPhoneTextWatcher implements TextWatcher {

    final PhoneRegisterActivity activity;

    private String text;

    PhoneRegisterPhoneTextWatcher(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so surrounding spaces do not make a valid number fail isPhone.
        text = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PasswordUtils.isPhone(text)) {
            if (!activity.codeSent) {
                activity.canGetCode = true;
                activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
            }
        } else {
            if (!activity.codeSent) {
                activity.canGetCode = false;
                activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            }
        }
    }

}
