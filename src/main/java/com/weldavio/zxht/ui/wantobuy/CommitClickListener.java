/*
 * Handles the commit prompt's confirm button: it sends releaseAskToBuy for the row's applyId, and
 * the CommitCallback reaches the adapter back through this listener's fields.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class CommitClickListener implements android.view.View.OnClickListener {
	final WanttobuyAdapter adapter;
	final WanttobuyInfo item;

	CommitClickListener(WanttobuyAdapter adapter, WanttobuyInfo info) {
		this.adapter = adapter;
		this.item = info;
	}

	@Override
	public void onClick(View v) {
		AskToBuyApi.getInstance().releaseAskToBuy(adapter.context, item.applyId, new CommitCallback(this));
	}
}
