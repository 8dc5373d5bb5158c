/*
 * Forwards each click to onMaleClicked on the activity. The listener keeps a strong reference to
 * the activity as long as the view holds it.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Forwards clicks to the activity's onMaleClicked handler.
 */
class InfoPersonMaleClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonMaleClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onMaleClicked();
	}
}
