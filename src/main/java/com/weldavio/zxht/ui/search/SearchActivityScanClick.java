/*
 * Click listener that forwards every click, whatever the view, to the held activity's onScanClick
 * method.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class SearchActivityScanClick implements View.OnClickListener{
    final SearchActivity_ activity;

    SearchActivityScanClick(SearchActivity_ activity) {
        this.activity = activity;
    }
    public void onClick(View v){
        activity.onScanClick();
    }
}
