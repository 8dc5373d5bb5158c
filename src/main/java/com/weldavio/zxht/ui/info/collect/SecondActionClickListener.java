/*
 * Forwards any click on its view to onCloseClick of the InfoCollectActivity_ it holds.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final InfoCollectActivity_ activity;

    SecondActionClickListener(InfoCollectActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onCloseClick();
    }
}
