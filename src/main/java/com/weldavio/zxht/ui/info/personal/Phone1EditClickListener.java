/*
 * Forwards each click on its view to onPhoneEditClicked of the InfoEditPhone1Activity_ it was
 * built with.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class Phone1EditClickListener implements View.OnClickListener {
    final InfoEditPhone1Activity_ activity;

    Phone1EditClickListener(InfoEditPhone1Activity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPhoneEditClicked();
    }
}
