/*
 * Enables submit on the find-password screen only after a code has been sent and the code field
 * holds exactly 6 characters.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class PhoneFindPwdCodeTextWatcher implements TextWatcher {

    final PhoneFindPwdActivity activity;

    private String text;

    PhoneFindPwdCodeTextWatcher(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before codeSent is true, nothing changes, so canSubmit and the icon keep their previous
        // state.
        if (activity.codeSent) {
            // The length is counted on untrimmed text, so "12345 " (6 characters) enables submit
            // and "12345" (5) disables it.
            if (text.length() == 6) {
                activity.canSubmit = true;
                activity.confirmIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_gou_p));
            } else {
                activity.canSubmit = false;
                activity.confirmIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_gou_n));
            }
        }
    }

}
