/*
 * Each timer callback calls tickCountdown on the registration activity, and does so only while
 * countingDown is true.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.widget.timer.TimerListner;

class EmailRegisterTimerListener implements TimerListner {
	final EmailRegisterActivity activity;

	EmailRegisterTimerListener(EmailRegisterActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClockListner() {
		if (activity.countingDown) {
			activity.tickCountdown();
		}
	}
}
