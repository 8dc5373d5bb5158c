package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Forwards any click on its view to the activity's onEmailChangeClicked.
 */
class InfoEditPhone1SecondClickListener implements View.OnClickListener {
	
	final InfoEditPhone1Activity_ activity;
	
	InfoEditPhone1SecondClickListener(InfoEditPhone1Activity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onEmailChangeClicked();
	}
	
}
