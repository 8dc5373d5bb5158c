/*
 * Click listener that sends every click to the activity's onTypeClick, ignoring which view was
 * clicked here.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class SuggestChooseTypeClickListener implements View.OnClickListener {
    final InfoSuggestActivity_ activity;

    SuggestChooseTypeClickListener(InfoSuggestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTypeClick();
    }
}
