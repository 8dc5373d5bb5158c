package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class EmailRegisterHandler extends Handler {
	final EmailRegisterActivity activity;

	EmailRegisterHandler(EmailRegisterActivity activity2) {
		activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 is a countdown tick: requesting a code stays off and the button shows the
		// seconds left.
		if (msg.what == 1) {
			activity.canRequestCode = false;
			activity.getCodeButton.setText(activity.countdownSeconds
					+ activity.getString(R.string.toast_timemiao));
		}

		// Message 2 ends the countdown: requesting a code is allowed again and the button is
		// reset.
		if (msg.what == 2) {
			activity.canRequestCode = true;
			activity.getCodeButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.btn_verification));
			activity.getCodeButton.setText(R.string.idyz_huoqyzm);
		}
	}
}
