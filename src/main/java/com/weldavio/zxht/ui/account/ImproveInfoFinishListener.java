/*
 * Closes the improve-info screen when an account change is announced to this listener.
 */
package com.weldavio.zxht.ui.account;

class ImproveInfoFinishListener implements AccountChangeListener {
	private final ImproveInfoActivity activity;

	ImproveInfoFinishListener(ImproveInfoActivity activity) {

		this.activity = activity;
	}

	public void onChanged() {

		this.activity.finish();
	}
}
