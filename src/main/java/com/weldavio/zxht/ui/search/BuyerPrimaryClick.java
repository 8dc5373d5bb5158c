/*
 * Forwards a click on the buyer results screen to the activity's onBuyClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class BuyerPrimaryClick implements View.OnClickListener {
    final SearchResultBuyerActivity_ activity;

    BuyerPrimaryClick(SearchResultBuyerActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBuyClick();
    }
}
