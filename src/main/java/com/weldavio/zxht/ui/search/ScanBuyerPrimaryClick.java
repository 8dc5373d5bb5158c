/*
 * Forwards a click on the scan buyer results screen to the activity's onBuyClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class ScanBuyerPrimaryClick implements View.OnClickListener {
    final ScanResultBuyerActivity_ activity;

    ScanBuyerPrimaryClick(ScanResultBuyerActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBuyClick();
    }
}
