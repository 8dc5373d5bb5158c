/*
 * Handles the async feedback-type load started by SuggestDialog. A non-empty result replaces the
 * dialog's list, refreshes its adapter and saves or updates each entry through SuggestService, the
 * store onCreate reads first. An empty or null result changes nothing, and failures only show a
 * toast.
 */
package com.weldavio.zxht.ui.dialog;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.SuggestEntity;
import com.weldavio.zxht.ui.sqlite.service.SuggestService;

import java.util.List;

class SuggestLoadCallback implements InfoApi.SuggestTypeListener {
	final SuggestDialog dialog;

	SuggestLoadCallback(SuggestDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTypesLoaded(int state, List<SuggestEntity> suggestions) {
		
		if (suggestions != null && suggestions.size() > 0) {
			dialog.suggestions = suggestions;
			dialog.adapter.notifyDataSetChanged();
			for (SuggestEntity u : suggestions) {
				SuggestService.getInstance(dialog.context2)
						.saveOrUpdate(u);
			}
		}
	}

	@Override
	public void onRequestFailed() {
		// Request failure shows a fixed string resource and leaves the list as it was.
		ToastUtil.showToast(dialog.context2, R.string.toast_newpwd6);

	}

	@Override
	public void onTypesFailed(int state, String error) {
		ToastUtil.showToast(dialog.context2, error);

	}

}
