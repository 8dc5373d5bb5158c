/*
 * Forwards any click on its attached view to the activity's onBackClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonBackClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonBackClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackClicked();
	}
}
