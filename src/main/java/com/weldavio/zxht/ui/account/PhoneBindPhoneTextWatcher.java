/*
 * Watches the bind screen's phone field. Each change resets the code hint. A valid number then
 * reveals the code input, button and divider and enables sending. An invalid number disables
 * sending only when no countdown is running.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;

class PhoneBindPhoneTextWatcher implements TextWatcher {

    final PhoneBindAccountActivity activity;

    /**
     * Holds the untrimmed field text captured in onTextChanged, which a TextWatcher gets before
     * afterTextChanged checks it.
     */
    private String text;

    PhoneBindPhoneTextWatcher(PhoneBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();
        activity.codeInput.setHint(R.string.idyz_qingsrsjhqdyzm);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PasswordUtils.isPhone(text)) {
            activity.canSendCode = true;
            activity.codeInput.setVisibility(View.VISIBLE);
            activity.getCodeText.setVisibility(View.VISIBLE);
            activity.codeDivider.setVisibility(View.VISIBLE);
            activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
        } else {
            // Only the invalid branch checks counting. A valid number sets canSendCode true
            // whether or not a countdown is running.
            if (!activity.counting) {
                activity.canSendCode = false;
                activity.getCodeText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            }
        }
    }

}
