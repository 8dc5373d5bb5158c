/*
 * Closes the login screen when an account change is announced to this listener.
 */
package com.weldavio.zxht.ui.account;

class LoginFinishListener implements AccountChangeListener {

	private final LoginActivity activity;

	LoginFinishListener(LoginActivity activity) {

		this.activity = activity;
	}

	public void onChanged() {

		this.activity.finish();
	}
}
