/*
 * Forwards any click on its attached view to the activity's onEmailClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonEmailClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonEmailClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onEmailClicked();
	}
}
