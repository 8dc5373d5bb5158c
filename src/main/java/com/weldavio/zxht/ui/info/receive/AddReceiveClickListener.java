/*
 * Passes a click on the view it is attached to on to onAddClick of the activity given when it is
 * built.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class AddReceiveClickListener implements View.OnClickListener {

	final InfoReceiveActivity_ activity;

	AddReceiveClickListener(InfoReceiveActivity_ parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.onAddClick();
	}
}
