/*
 * Turns a click on the attached view into a call to onClearClick on the generated search activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class SearchActivitySecondClickListener implements View.OnClickListener {
    final InfoSearchActivity_ activity;

    SearchActivitySecondClickListener(InfoSearchActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onClearClick();
    }
}
