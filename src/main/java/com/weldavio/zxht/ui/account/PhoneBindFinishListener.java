/*
 * Closes the phone-binding screen when an account change is announced to this listener.
 */
package com.weldavio.zxht.ui.account;

class PhoneBindFinishListener implements AccountChangeListener {
	private final PhoneBindAccountActivity activity;

	PhoneBindFinishListener(PhoneBindAccountActivity activity) {

		this.activity = activity;
	}

	public void onChanged() {

		this.activity.finish();
	}
}
