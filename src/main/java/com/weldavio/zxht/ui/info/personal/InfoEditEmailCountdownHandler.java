/*
 * Updates the email binding screen's resend control from handler messages: what 1 blocks resending
 * and shows the remaining seconds, while what 2 allows resending and restores the get-code
 * background and label.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

/**
 * Count down handler.
 */
class InfoEditEmailCountdownHandler extends Handler {
	final InfoEditEmail3Activity activity;

	InfoEditEmailCountdownHandler(InfoEditEmail3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value changes nothing.
		if (msg.what == 1) {
			activity.canResend = false;
			activity.countdownText.setText(activity.countdownSeconds+activity.getString(R.string.toast_timemiao));
			
		}
		if(msg.what == 2) {
			activity.canResend = true;
			activity.countdownText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
			activity.countdownText.setText(R.string.idyz_huoqyzm);
		}
	}
}
