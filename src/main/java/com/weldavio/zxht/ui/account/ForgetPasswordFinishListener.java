/*
 * Closes the forgot-password screen whenever an account change is announced to this listener.
 */
package com.weldavio.zxht.ui.account;

class ForgetPasswordFinishListener implements AccountChangeListener {
	private final ForgetPasswordActivity activity;

	ForgetPasswordFinishListener(ForgetPasswordActivity activity) {

		this.activity = activity;
	}

	public void onChanged() {

		this.activity.finish();
	}
}
