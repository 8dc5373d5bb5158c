/*
 * Forwards a tap on the history screen's back control to the activity's onBackClick handler.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final WanttobuyHistoryActivity_ activity;

    HistoryBackClickListener(WanttobuyHistoryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
