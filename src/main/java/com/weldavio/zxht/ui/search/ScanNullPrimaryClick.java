/*
 * Forwards a click on the empty scan result screen to the activity's onBuyClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class ScanNullPrimaryClick implements View.OnClickListener {

    final ScanResultNullActivity_ activity;

    ScanNullPrimaryClick(ScanResultNullActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBuyClick();
    }
}
