/*
 * Finishes the find-password activity each time onChanged is called on this AccountChangeListener.
 */
package com.weldavio.zxht.ui.account;

class EmailFindPwdFinishListener implements AccountChangeListener {
	final EmailFindPwdActivity activity;

	EmailFindPwdFinishListener(EmailFindPwdActivity activity2) {
		activity = activity2;
	}

	@Override
	public void onChanged() {
		activity.finish();
	}
}
