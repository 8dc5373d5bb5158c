package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Forwards clicks to the activity's onShowEditMode handler.
 */
class InfoPersonEditModeClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonEditModeClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onShowEditMode();
	}
}
