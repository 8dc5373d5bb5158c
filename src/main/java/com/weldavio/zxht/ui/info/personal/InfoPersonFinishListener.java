/*
 * Finishes the activity it holds whenever onChanged is called for an account change, so the screen
 * closes after account data changes.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

/**
 * Handle notification after account data changed.
 */
class InfoPersonFinishListener implements AccountChangeListener {

	final InfoPresonActivity activity;

	InfoPersonFinishListener(InfoPresonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged() {
		activity.finish();
	}
}
