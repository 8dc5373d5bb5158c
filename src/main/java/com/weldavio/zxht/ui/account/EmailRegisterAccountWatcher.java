/*
 * Tracks whether the email-register screen may request a code. The field's text is trimmed on each
 * change, so surrounding spaces are ignored, and afterwards canRequestCode and the get-code button
 * background follow whether it is an email address. While countingDown is true, both are left
 * alone until the countdown ends.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class EmailRegisterAccountWatcher implements TextWatcher {
	final EmailRegisterActivity activity;

	EmailRegisterAccountWatcher(EmailRegisterActivity activity2) {
		activity = activity2;
	}

	private String text;

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		text = s.toString().trim();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils2.isEmail(text)) {
			if (!activity.countingDown) {
				activity.canRequestCode = true;
				activity.getCodeButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_verification));
			}
		} else {
			if (!activity.countingDown) {
				activity.canRequestCode = false;
				activity.getCodeButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_yanzhengma_n));
			}
		}
	}
}
