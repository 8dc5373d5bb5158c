package com.weldavio.zxht.ui.search;

import android.view.View;

/**
 * Forwards a click to onClearClick on the SearchActivity_ given at construction.
 */
class SearchClearClickListener implements View.OnClickListener{

    final SearchActivity_ activity;

    SearchClearClickListener(SearchActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        activity.onClearClick();
    }
}
