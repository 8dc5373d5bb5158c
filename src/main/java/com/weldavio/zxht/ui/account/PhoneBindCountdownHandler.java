/*
 * Drives the get-code button of the phone-binding screen. Message 1 blocks sending and shows the
 * remaining seconds, while message 2 re-enables sending and restores the button's background and
 * label.
 */
package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class PhoneBindCountdownHandler extends Handler {
	private final PhoneBindAccountActivity activity;

	PhoneBindCountdownHandler(PhoneBindAccountActivity activity) {

		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		if (msg.what == 1) {
			this.activity.canSendCode = false;
			// The label is the seconds count followed by a localized unit string.
			this.activity.getCodeText.setText(this.activity.countdownSeconds + this.activity.getString(R.string.toast_timemiao));
		}

		if (msg.what == 2) {
			this.activity.canSendCode = true;
			this.activity.getCodeText.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_verification));
			this.activity.getCodeText.setText(R.string.idyz_huoqyzm);
		}
	}
}
