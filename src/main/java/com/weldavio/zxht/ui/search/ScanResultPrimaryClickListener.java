/*
 * Forwards any click on its view to onBuyClick of the seller scan result activity it was built
 * with.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class ScanResultPrimaryClickListener implements View.OnClickListener {

    final ScanResultSellerActivity_ activity;

    ScanResultPrimaryClickListener(ScanResultSellerActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBuyClick();

    }
}
