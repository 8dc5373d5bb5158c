/*
 * Forwards any click on its attached view to the activity's onBackClicked, ignoring the view
 * argument itself.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class PhoneEditBackClick implements View.OnClickListener {
	final InfoEditPhoneMoblie2Activity_ activity;

	PhoneEditBackClick(InfoEditPhoneMoblie2Activity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackClicked();
	}
}
