package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class EmailFindPwdHandler extends Handler {
	final EmailFindPwdActivity activity;

	EmailFindPwdHandler(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {

		// Message 1 is a countdown tick: sending stays off and the button shows the seconds left.
		if (msg.what == 1) {
			activity.accountValid = false;
			activity.sendCodeButton.setText(activity.countdown
					+ activity.getString(R.string.toast_timemiao));
		}

		// Message 2 ends the countdown: sending is allowed again only if the address in the field
		// is valid, and the button is reset to match.
		if (msg.what == 2) {
			activity.accountValid = StringUtils2.isEmail(activity.accountEdit.getText().toString());
			activity.sendCodeButton.setBackground(activity.getResources()
					.getDrawable(activity.accountValid ? R.drawable.btn_verification
							: R.drawable.btn_yanzhengma_n));
			activity.sendCodeButton.setText(R.string.idyz_huoqyzm);
		}

	}
}
