/*
 * Handles the confirm-delete prompt's confirm button, which state-5 rows open: it sends
 * deleteAskToBuy, not deleteAskToBuyApply, for the row's applyId, and the result goes to a
 * DeleteConfirmCallback.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class DeleteConfirmClickListener implements android.view.View.OnClickListener {
	final WanttobuyAdapter adapter;
	final WanttobuyInfo item;

	DeleteConfirmClickListener(WanttobuyAdapter adapter, WanttobuyInfo info) {
		this.adapter = adapter;
		this.item = info;
	}

	@Override
	public void onClick(View v) {
		AskToBuyApi.getInstance().deleteAskToBuy(adapter.context, item.applyId, new DeleteConfirmCallback(this));
	}
}
