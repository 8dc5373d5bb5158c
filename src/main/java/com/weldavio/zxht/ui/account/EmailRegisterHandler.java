package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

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

		// Message 2 ends the countdown: requesting a code is allowed again only if the address in
		// the field is valid, and the button is reset to match.
		if (msg.what == 2) {
			activity.canRequestCode = StringUtils2.isEmail(activity.emailInput.getText().toString().trim());
			activity.getCodeButton.setBackground(activity.getResources()
					.getDrawable(activity.canRequestCode ? R.drawable.btn_verification
							: R.drawable.btn_yanzhengma_n));
			activity.getCodeButton.setText(R.string.idyz_huoqyzm);
		}
	}
}
