/*
 * Shows or hides the search box's clear button as focus changes, and on focus with text moves the
 * cursor to the end.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

import com.weldavio.zxht.util.StringUtils2;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

	final SearchActivity activity;

	SearchFocusChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String key = activity.searchInput.getText().toString().trim();
		if (!hasFocus) {
			activity.clearButton.setVisibility(View.GONE);
		} else if (!StringUtils2.isEmpty(key) && hasFocus) {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchInput.setSelection(activity.searchInput.length());
		}
	}
}
