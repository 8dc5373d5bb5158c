/*
 * Turns a click on the attached view into a call to onSearchClick on the generated search
 * activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class SearchActivityThirdClickListener implements View.OnClickListener {
    final InfoSearchActivity_ activity;

    SearchActivityThirdClickListener(InfoSearchActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick();
    }
}
