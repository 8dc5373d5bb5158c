/*
 * On each timer tick, advances the phone-binding countdown, but only while the activity's counting
 * flag is set.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.widget.timer.TimerListner;

class PhoneBindTimerListener implements TimerListner {

	private final PhoneBindAccountActivity activity;

	PhoneBindTimerListener(PhoneBindAccountActivity activity) {

		this.activity = activity;
	}

	public void onClockListner() {

		if (this.activity.counting) {
			this.activity.countDown();
		}
	}
}
