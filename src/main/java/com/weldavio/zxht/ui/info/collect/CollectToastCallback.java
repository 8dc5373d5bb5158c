/*
 * Reports share results as toasts, using the adapter context reached through the ShareListener. A
 * successful share shows nothing, a failure shows the server message, and a network error shows
 * the toast_login4 string.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.image.ToastUtil;

class CollectToastCallback implements AskToBuyApi.ShareCallback {
	
	final InfoCollectAdapter.ShareListener listener;
	
	CollectToastCallback(InfoCollectAdapter.ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(int total, String content) {

	}

	@Override
	public void onFailure(int code, String msg) {
		// 显示失败提示信息
		ToastUtil.showToast(listener.adapter.context, msg);
	}

	@Override
	public void onNetworkError() {
		ToastUtil.showToast(listener.adapter.context, listener.adapter.context.getString(R.string.toast_login4));
	}
}
