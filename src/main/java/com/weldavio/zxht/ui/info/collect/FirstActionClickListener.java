/*
 * Forwards any click on its view to onBackClick of the InfoCollectActivity_ it holds.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

    final InfoCollectActivity_ activity;

    FirstActionClickListener(InfoCollectActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
