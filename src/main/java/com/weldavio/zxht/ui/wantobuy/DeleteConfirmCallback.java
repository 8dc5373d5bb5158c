/*
 * Handles the deleteAskToBuy result from the confirm-delete prompt. On success it closes the
 * adapter's shared dialog and calls loadHistory(true), but only when the adapter's context is a
 * WanttobuyHistoryActivity; with any other context nothing reloads. The server message is toasted
 * in every case, and on error the dialog stays open.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class DeleteConfirmCallback implements AskToBuyApi.ResultCallback {
	final DeleteConfirmClickListener clickListener;

	DeleteConfirmCallback(DeleteConfirmClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(int code, String msg) {
		clickListener.adapter.dialog.dismiss();
		if (clickListener.adapter.context instanceof WanttobuyHistoryActivity){
			((WanttobuyHistoryActivity) clickListener.adapter.context).loadHistory(true);
		}
		ToastUtil.showToast(clickListener.adapter.context, msg);
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(clickListener.adapter.context, R.string.search_net_error);
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(clickListener.adapter.context, msg);
	}
}
