/*
 * Handles the deleteAskToBuyApply result from the delete prompt. On success it closes the
 * adapter's shared dialog, reloads the fragment's list when the adapter has a fragment, and toasts
 * the server message. On a network error or failure it only toasts, so the dialog stays open.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class DeleteCallback implements AskToBuyApi.ResultCallback {
	final DeleteClickListener clickListener;

	DeleteCallback(DeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(int code, String msg) {
		clickListener.adapter.dialog.dismiss();
		if (clickListener.adapter.fragment != null) {
			clickListener.adapter.fragment.loadWantToBuyList();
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
