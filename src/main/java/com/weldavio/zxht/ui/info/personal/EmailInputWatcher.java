/*
 * Enables or disables the send-code button of InfoEditEmailActivity as the email field fills or
 * empties.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class EmailInputWatcher implements TextWatcher {
    final InfoEditEmailActivity activity;
    private String text;

    EmailInputWatcher(InfoEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the trimmed text before afterTextChanged reads it, so input made only of spaces
        // counts as empty.
        text = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A non-empty address enables sending with the btn_verification look, while an empty one
        // disables it with btn_yanzhengma_n.
        if (StringUtils2.isNotEmpty(text)) {
            // While a countdown runs, edits are ignored so the countdown keeps control of
            // canSendCode and the button's look.
            if (!activity.countingDown) {
                activity.canSendCode = true;
                activity.hintText.setBackground(activity.getResources().getDrawable(
                        R.drawable.btn_verification));
            }
        } else {
            if (!activity.countingDown) {
                activity.canSendCode = false;
                activity.hintText.setBackground(activity.getResources().getDrawable(
                        R.drawable.btn_yanzhengma_n));
            }
        }
    }
}
