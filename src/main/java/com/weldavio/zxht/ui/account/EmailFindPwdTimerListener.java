/*
 * On each timer callback, advances the find-password countdown through onCountdownTick, but only
 * while the activity's sendingCode flag is set.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.widget.timer.TimerListner;

class EmailFindPwdTimerListener implements TimerListner {
	final EmailFindPwdActivity activity;

	EmailFindPwdTimerListener(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onClockListner() {
		if (activity.sendingCode) {
			activity.onCountdownTick();
		}
	}
}
