/*
 * Forwards a click on the buyer results screen to the activity's onBackClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class BuyerSecondaryClick implements View.OnClickListener {
    final SearchResultBuyerActivity_ activity;

    BuyerSecondaryClick(SearchResultBuyerActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
