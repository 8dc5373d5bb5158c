/*
 * Click listener that forwards a tap to the contact screen's onBackClick, which decides how the
 * screen closes.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

class InfoConnectUsClickListener implements View.OnClickListener {

    final InfoConnectUsActivity_ activity;

    InfoConnectUsClickListener(InfoConnectUsActivity_ infoconnectusactivity_){
        super();
        activity = infoconnectusactivity_;
    }

    public void onClick(View view) {
        activity.onBackClick();
    }

}
