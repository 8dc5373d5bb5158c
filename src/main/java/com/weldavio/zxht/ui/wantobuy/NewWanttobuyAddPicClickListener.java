/*
 * Holds the NewWanttobuyActivity_ it was built with; each click adds a new picture, since
 * addPicture first clears the view that would otherwise be replaced.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyAddPicClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuyAddPicClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.addPicture();
	}
}
