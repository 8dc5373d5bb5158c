/*
 * Receives a parsed want-to-buy list for WantobuyFragment. On success it stores the list in
 * WanttobuyListCache and sends message 1001 to the fragment's handler, which calls refreshList. On
 * a network error or failure it only logs and toasts, and the cache is left as it was.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class WantobuyLoadCallback implements AskToBuyApi.HistoryListCallback {
	final WantobuyFragment fragment;

	WantobuyLoadCallback(WantobuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int code, List<WanttobuyInfo> list) {
		WanttobuyListCache.getInstance(fragment.getActivity()).setMyList(list);
		fragment.handler.sendEmptyMessage(1001);
	}

	@Override
	public void onNetworkError() {
		Logger.verbose("WantobuyFragment", "networkError");
		ToastUtil.showToast(fragment.getActivity(), R.string.search_net_error);
	}

	@Override
	public void onFailure(int code, String msg) {
		Logger.verbose("WantobuyFragment", msg);
		ToastUtil.showToast(fragment.getActivity(), msg);
	}
}
