/*
 * Calls finish on the registration activity every time this AccountChangeListener's onChanged
 * runs.
 */
package com.weldavio.zxht.ui.account;

class EmailRegisterFinishListener implements AccountChangeListener {
	final EmailRegisterActivity activity;

	EmailRegisterFinishListener(EmailRegisterActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onChanged() {
		activity.finish();
	}
}
