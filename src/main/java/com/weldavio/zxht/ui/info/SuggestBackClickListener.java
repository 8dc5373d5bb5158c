/*
 * Click listener that sends every click to the activity's onBackClick, ignoring which view was
 * clicked.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class SuggestBackClickListener implements View.OnClickListener {
    final InfoSuggestActivity_ activity;

    SuggestBackClickListener(InfoSuggestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
