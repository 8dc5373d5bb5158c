/*
 * Forwards any click on its attached view to the activity's onSubmitClicked, ignoring the view
 * argument itself.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class PhoneEditSubmitClick implements View.OnClickListener {
	final InfoEditPhoneMoblie2Activity_ activity;

	PhoneEditSubmitClick(InfoEditPhoneMoblie2Activity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSubmitClicked();
	}
}
