/*
 * Watches the email verification code field and marks the code ready only when it holds exactly
 * six characters, swapping the clear button's background to match. Android calls onTextChanged
 * before afterTextChanged for each edit, so temp already holds the current text when the length
 * check runs.
 */
package com.weldavio.zxht.ui.info.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class EmailCodeWatcher implements TextWatcher {

    /**
     * Latest text seen by onTextChanged, read back in afterTextChanged.
     */
    private CharSequence temp;
    final InfoEmailVerifyActivity activity;

    EmailCodeWatcher(InfoEmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.temp = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only exactly six counts: 5 characters gives false, 6 gives true, 7 gives false again, so
        // the submit path can check codeReady alone.
        if (temp.length() == 6) {
            this.activity.codeReady = true;
            this.activity.clearImage.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_zhuce_email_p));
        } else {
            this.activity.codeReady = false;
            this.activity.clearImage.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_zhuce_email_n));
        }
    }
}
