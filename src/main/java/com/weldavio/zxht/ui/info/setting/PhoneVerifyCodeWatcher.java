/*
 * Watches the phone verification code field and marks the code ready only when it holds exactly
 * six characters, swapping the clear button's background to match. onTextChanged runs before
 * afterTextChanged for each edit, so temp holds the current text when the check runs.
 */
package com.weldavio.zxht.ui.info.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class PhoneVerifyCodeWatcher implements TextWatcher {

    /**
     * Latest text seen by onTextChanged, read back in afterTextChanged.
     */
    private CharSequence temp;
    final InfoPhoneVerifyActivity activity;

    PhoneVerifyCodeWatcher(InfoPhoneVerifyActivity activity) {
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
        // Exactly six is needed: 4 characters gives false, 6 gives true, and a seventh typed
        // character makes it false again.
        if (temp.length() == 6) {
            this.activity.codeReady = true;
            this.activity.clearImage.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_cellphone_p));
        } else {
            this.activity.codeReady = false;
            this.activity.clearImage.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_cellphone_n));
        }
    }
}
