package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Forwards any click on its view to the activity's onEmailEditClicked.
 */
class InfoEditPhone1FirstClickListener implements View.OnClickListener {

	final InfoEditPhone1Activity_ activity;
	
	InfoEditPhone1FirstClickListener(InfoEditPhone1Activity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onEmailEditClicked();
	}
	
}
