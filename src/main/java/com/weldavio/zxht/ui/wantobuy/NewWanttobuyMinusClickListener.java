/*
 * Holds the NewWanttobuyActivity_ it was built with; each click lowers the count by one, and
 * decreaseNumber never lets it drop below 1.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyMinusClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuyMinusClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.decreaseNumber();
	}
}
