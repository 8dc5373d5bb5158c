/*
 * Keeps the find-password send-code button in step with the account field: onTextChanged stores
 * the new untrimmed text, and afterTextChanged sets accountValid and the button background
 * according to whether that text is an email address. While the activity is sendingCode, nothing
 * changes, so the countdown keeps control of the button.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class EmailFindPwdAccountWatcher implements TextWatcher {
	final EmailFindPwdActivity activity;

	EmailFindPwdAccountWatcher(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	private String text;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils2.isEmail(text)) {
			if (!activity.sendingCode) {
				activity.accountValid = true;
				activity.sendCodeButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_verification));
			}
		} else {
			if (!activity.sendingCode) {
				activity.accountValid = false;
				activity.sendCodeButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_yanzhengma_n));
			}
		}
	}
}
