/*
 * Click listener that forwards every click, whatever the view, to the held activity's
 * onCancelClick method.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class SearchActivityCancelClick implements View.OnClickListener{

    final SearchActivity_ activity;

    SearchActivityCancelClick(SearchActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        activity.onCancelClick();
    }
}
