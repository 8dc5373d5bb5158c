/*
 * Runs a search when a suggestion row is tapped, using the keyword of the entry at that position
 * in the activity's suggestions list.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;
import android.widget.AdapterView;

class SearchSuggestionClickListener implements
		AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchSuggestionClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object item = activity.suggestions.get(position);
		// The list can hold either keyword type, so both are checked; an item of any other type
		// starts no search.
		if (item instanceof SearchKeyword) {
			SearchKeyword keyword = (SearchKeyword) item;
			activity.performSearch(keyword.keyword);
		} else if (item instanceof KeywordEntity) {
			KeywordEntity keyword = (KeywordEntity) item;
			activity.performSearch(keyword.keyword);
		}
	}
}
