/*
 * Turns a click on the attached view into a call to onBackClick on the generated search activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class SearchActivityFirstClickListener implements View.OnClickListener {
    final InfoSearchActivity_ activity;

    SearchActivityFirstClickListener(InfoSearchActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
