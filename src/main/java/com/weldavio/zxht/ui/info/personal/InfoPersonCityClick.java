/*
 * Forwards any click on its attached view to the activity's onCityClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonCityClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonCityClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCityClicked();
	}
}
