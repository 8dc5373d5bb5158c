/*
 * Forwards a tap on the detail screen's back control to the activity's onBackClick handler.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final WanttobuyDetailActivity_ activity;

    DetailBackClickListener(WanttobuyDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
