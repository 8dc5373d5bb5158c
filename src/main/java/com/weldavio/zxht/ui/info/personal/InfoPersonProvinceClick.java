/*
 * Forwards any click on its attached view to the activity's onProvinceClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonProvinceClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonProvinceClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onProvinceClicked();
	}
}
