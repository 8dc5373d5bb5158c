/*
 * Forwards a click on the empty scan result screen to the activity's onBackClick.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class ScanNullSecondaryClick implements View.OnClickListener {
    final ScanResultNullActivity_ activity;

    ScanNullSecondaryClick(ScanResultNullActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
