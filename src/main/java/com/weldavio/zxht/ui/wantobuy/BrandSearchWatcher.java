/*
 * Restarts the brand search whenever the watched text changes, by resetting paging on
 * ChooseBrandActivity and calling its load method; the before and after hooks do nothing.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.text.Editable;
import android.text.TextWatcher;

class BrandSearchWatcher implements TextWatcher {
	final ChooseBrandActivity activity;

	BrandSearchWatcher(ChooseBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 重新从第一页加载并回到列表顶部
		activity.resultListView.setPullLoadEnable(true);
		activity.page = 1L;
		activity.loadBrands();
		activity.resultListView.setSelection(0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
