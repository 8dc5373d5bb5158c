/*
 * Receives keyword suggestions and, only while the activity's active flag is set, replaces its
 * suggestions list with them and redraws the adapter; failures show the server message.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class SuggestionCallback implements SearchApi.SearchKeywordCallback {

	final SearchActivity activity;

	SuggestionCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int status, List<SearchKeyword> suggestions) {
		if (activity.active) {

			// Clearing first means no entries from an earlier response are kept alongside the new
			// ones.
			activity.suggestions.clear();
			activity.suggestions.addAll(suggestions);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.search_net_error);

	}

	@Override
	public void onFailure(int status, String message) {
		ToastUtil.showToast(activity, message);
	}

}
