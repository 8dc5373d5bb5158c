/*
 * Forwards a click on the empty search result screen to the activity's onBuyClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class SearchNullPrimaryClick implements View.OnClickListener {
    final SearchResultNullActivity_ activity;

    SearchNullPrimaryClick(SearchResultNullActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBuyClick();
    }
}
