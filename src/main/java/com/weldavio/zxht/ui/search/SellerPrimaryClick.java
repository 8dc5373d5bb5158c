/*
 * Forwards a click on the seller results screen to onBackClick, even though the class is named the
 * primary click.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class SellerPrimaryClick implements View.OnClickListener {
    final SearchResultSellerActivity_ activity;

    SellerPrimaryClick(SearchResultSellerActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
