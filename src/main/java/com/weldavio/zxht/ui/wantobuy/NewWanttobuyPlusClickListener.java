/*
 * Holds the NewWanttobuyActivity_ it was built with; each click adds one to the count, stopping at
 * 60000, and an empty field becomes 1.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyPlusClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuyPlusClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.increaseNumber();
	}
}
