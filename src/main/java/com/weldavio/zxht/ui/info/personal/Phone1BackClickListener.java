/*
 * Forwards each click on its view to onBackClicked of the InfoEditPhone1Activity_ it was built
 * with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class Phone1BackClickListener implements View.OnClickListener {
    final InfoEditPhone1Activity_ activity;

    Phone1BackClickListener(InfoEditPhone1Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
