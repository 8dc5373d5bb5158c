package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Handles the updateAskToBuyState result from the stop prompt. On success it closes the adapter's
 * shared dialog, reloads the fragment's list when the adapter has a fragment, and toasts the
 * message. On a network error or failure it only toasts, so the dialog stays open.
 */
class StopCallback implements AskToBuyApi.ResultCallback {
	final StopClickListener clickListener;

	StopCallback(StopClickListener clickListener) {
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
