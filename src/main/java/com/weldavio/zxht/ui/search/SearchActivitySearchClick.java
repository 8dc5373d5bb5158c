/*
 * Click listener that forwards every click, whatever the view, to the held activity's
 * onSearchClick method.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class SearchActivitySearchClick implements View.OnClickListener{
    final SearchActivity_ activity;

    SearchActivitySearchClick(SearchActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View v){
        activity.onSearchClick();
    }
}
