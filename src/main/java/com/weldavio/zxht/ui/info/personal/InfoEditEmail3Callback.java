/*
 * Finishes the InfoEditEmail3Activity given at construction whenever the account-change notifier
 * calls onChanged.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoEditEmail3Callback implements AccountChangeListener {
	
	final InfoEditEmail3Activity activity;

	InfoEditEmail3Callback(InfoEditEmail3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.finish();
	}

}
