/*
 * Forwards a click on the empty search result screen to the activity's onBackClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class SearchNullSecondaryClick implements View.OnClickListener {
    final SearchResultNullActivity_ activity;

    SearchNullSecondaryClick(SearchResultNullActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
