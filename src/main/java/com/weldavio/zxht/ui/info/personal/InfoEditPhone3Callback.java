/*
 * Finishes the InfoEditPhone3Activity given at construction whenever the account-change notifier
 * calls onChanged.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class InfoEditPhone3Callback implements AccountChangeListener {

	final InfoEditPhone3Activity activity;
	
	InfoEditPhone3Callback(InfoEditPhone3Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged() {
		activity.finish();
	}

}
