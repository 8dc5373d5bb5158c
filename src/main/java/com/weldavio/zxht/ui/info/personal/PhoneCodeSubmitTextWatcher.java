/*
 * Enables submitting only while the verification-code field holds exactly six characters, setting
 * the activity's canSubmit flag and swapping clearIcon between two backgrounds.
 */
package com.weldavio.zxht.ui.info.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldavio.zxht.R;

/**
 * State changes listener for the verification code input field.
 */
class PhoneCodeSubmitTextWatcher implements TextWatcher {
	
	private CharSequence lastText;
	
	final InfoEditPhoneMoblie2Activity activity;
	
	PhoneCodeSubmitTextWatcher(InfoEditPhoneMoblie2Activity activity) {
		this.activity = activity;
	}
	
	// State changed event callback.
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// lastText was saved by onTextChanged, which runs before afterTextChanged, so it is the
		// current text; five characters gives canSubmit false.
		if (lastText.length() == 6) {
			activity.canSubmit = true;
			activity.clearIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_cellphone_p));
		}else {
			activity.canSubmit = false;
			activity.clearIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_cellphone_n));
			
		}
	}
	
	
}
