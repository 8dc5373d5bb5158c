/*
 * Closes the new-password screen when an account change is announced to this listener.
 */
package com.weldavio.zxht.ui.account;

class NewPasswordFinishListener implements AccountChangeListener{
	private final NewPasswordActivity activity;

	NewPasswordFinishListener(NewPasswordActivity activity) {

		this.activity = activity;
	}

	public void onChanged() {

		this.activity.finish();
	}
}
