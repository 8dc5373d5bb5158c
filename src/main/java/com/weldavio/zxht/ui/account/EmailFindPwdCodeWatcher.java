/*
 * Gates submitting on the find-password screen once codeSent is true. After each edit, a field of
 * exactly six characters sets canSubmit and one confirm-image background, while any other length,
 * e.g. five, clears canSubmit and sets the other. Before a code is sent, nothing changes.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

class EmailFindPwdCodeWatcher implements TextWatcher {
	final EmailFindPwdActivity activity;

	EmailFindPwdCodeWatcher(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	private CharSequence text;

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		text = s;

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity.codeSent) {
			if (text.length() == 6) {
				activity.canSubmit = true;
				activity.confirmImage.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_gou_p));
			}else{
				activity.canSubmit = false;
				activity.confirmImage.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_gou_n));
			}
		}
		
	}
}
