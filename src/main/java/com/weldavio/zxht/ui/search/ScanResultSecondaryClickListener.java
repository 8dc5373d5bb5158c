/*
 * Forwards any click on its view to onBackClick of the seller scan result activity it was built
 * with, ignoring the view.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class ScanResultSecondaryClickListener implements View.OnClickListener {

    final ScanResultSellerActivity_ activity;

    ScanResultSecondaryClickListener(ScanResultSellerActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
