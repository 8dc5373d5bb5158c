/*
 * Forwards a click on the scan buyer results screen to the activity's onBackClick, the back
 * action.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class ScanBuyerSecondaryClick implements View.OnClickListener {
    final ScanResultBuyerActivity_ activity;

    ScanBuyerSecondaryClick(ScanResultBuyerActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
