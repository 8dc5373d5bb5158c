/*
 * Forwards each click on its view to onBackClicked of the InfoEditEmailActivity_ it was built
 * with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class EmailBackClickListener implements View.OnClickListener {
    final InfoEditEmailActivity_ activity;

    EmailBackClickListener(InfoEditEmailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
