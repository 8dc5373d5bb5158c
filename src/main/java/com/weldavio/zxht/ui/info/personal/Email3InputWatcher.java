/*
 * Watches the email field and switches the countdown button between its active and inactive look.
 * TextWatcher calls onTextChanged before afterTextChanged, so the trimmed text saved in the first
 * is what the second checks.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class Email3InputWatcher implements TextWatcher {
    final InfoEditEmail3Activity activity;
    private String text;

    Email3InputWatcher(InfoEditEmail3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes input of only spaces count as empty, the same as a cleared field.
        text = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils2.isNotEmpty(text)) {
            // While a countdown runs, the button and canResend are left alone, so typing cannot
            // re-enable resend early.
            if (!activity.countingDown) {
                activity.canResend = true;
                activity.countdownText.setBackground(activity.getResources().getDrawable(
                        R.drawable.btn_verification));
            }
        } else {
            // This branch is also guarded by countingDown, so clearing the field during a
            // countdown changes nothing either.
            if (!activity.countingDown) {
                activity.canResend = false;
                activity.countdownText.setBackground(activity.getResources().getDrawable(
                        R.drawable.btn_yanzhengma_n));
            }
        }
    }
}
