/*
 * Handles the delete prompt's confirm button: it sends deleteAskToBuyApply for the row's applyId,
 * and the DeleteCallback reaches the adapter back through this listener's fields.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
	final WanttobuyAdapter adapter;
	final WanttobuyInfo item;

	DeleteClickListener(WanttobuyAdapter adapter, WanttobuyInfo info) {
		this.adapter = adapter;
		this.item = info;
	}

	@Override
	public void onClick(View v) {
		AskToBuyApi.getInstance().deleteAskToBuyApply(adapter.context, item.applyId, new DeleteCallback(this));
	}
}
