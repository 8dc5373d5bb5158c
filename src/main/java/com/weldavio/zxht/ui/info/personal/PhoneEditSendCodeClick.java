/*
 * Forwards any click on its attached view to the activity's onSendCodeClicked, ignoring the view
 * argument itself.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class PhoneEditSendCodeClick implements View.OnClickListener {
	final InfoEditPhoneMoblie2Activity_ activity;

	PhoneEditSendCodeClick(InfoEditPhoneMoblie2Activity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSendCodeClicked();
	}
}
