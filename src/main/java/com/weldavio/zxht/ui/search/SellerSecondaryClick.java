package com.weldavio.zxht.ui.search;

import android.view.View;

/**
 * The secondary click opens the activity's import-options dialog through openImportDialog.
 */
class SellerSecondaryClick implements View.OnClickListener {
    final SearchResultSellerActivity_ activity;

    SellerSecondaryClick(SearchResultSellerActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImportDialog();
    }
}
