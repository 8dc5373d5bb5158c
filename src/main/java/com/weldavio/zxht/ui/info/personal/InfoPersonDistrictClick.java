/*
 * Forwards any click on its attached view to the activity's onDistrictClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonDistrictClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonDistrictClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onDistrictClicked();
	}
}
