/*
 * Keeps the search box in step with its text: every change refreshes suggestions and toggles the
 * clear button, and each edit moves the cursor to the end.
 */
package com.weldavio.zxht.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateSuggestions();
		// Unlike the focus listener this length is untrimmed, so a single space already shows the
		// button.
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// NOP
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchInput.setSelection(activity.searchInput.length());
	}
}
