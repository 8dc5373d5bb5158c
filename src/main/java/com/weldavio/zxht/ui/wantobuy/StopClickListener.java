/*
 * Handles the stop prompt's confirm button: it sends updateAskToBuyState for the row's applyId,
 * and the StopCallback reaches the adapter back through this listener.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class StopClickListener implements android.view.View.OnClickListener {
	final WanttobuyAdapter adapter;
	final WanttobuyInfo item;

	StopClickListener(WanttobuyAdapter adapter, WanttobuyInfo info) {
		this.adapter = adapter;
		this.item = info;
	}

	@Override
	public void onClick(View v) {
		AskToBuyApi.getInstance().updateAskToBuyState(adapter.context, item.applyId, new StopCallback(this));
	}
}
