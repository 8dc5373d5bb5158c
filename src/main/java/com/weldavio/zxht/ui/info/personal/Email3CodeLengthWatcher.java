/*
 * Keeps the verify icon and the activity's canVerify flag in step with the code field, once a code
 * has been requested.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class Email3CodeLengthWatcher implements TextWatcher {
    final InfoEditEmail3Activity activity;
    private String text;

    Email3CodeLengthWatcher(InfoEditEmail3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher calls this before afterTextChanged on every edit, so text already holds the
        // trimmed content when afterTextChanged checks it.
        text = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Until codeEntered is set, edits leave canVerify and the icon untouched.
        if (activity.codeEntered) {
            // Only exactly six characters after trimming enable verify: "123456 " passes, while
            // "12345" or "1234567" switch back to btn_gou_n.
            if (text.length() == 6) {
                activity.canVerify = true;
                activity.iconView.setBackground(activity.getResources().getDrawable(
                        R.drawable.btn_gou_p));
            } else {
                activity.canVerify = false;
                activity.iconView.setBackground(activity.getResources().getDrawable(
                        R.drawable.btn_gou_n));
            }
        }
    }
}
