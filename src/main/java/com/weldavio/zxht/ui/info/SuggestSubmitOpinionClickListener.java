/*
 * Click listener that sends every click to the activity's onSubmitClick, ignoring which view was
 * clicked here.
 */
package com.weldavio.zxht.ui.info;

import android.view.View;

class SuggestSubmitOpinionClickListener implements View.OnClickListener {
    final InfoSuggestActivity_ activity;

    SuggestSubmitOpinionClickListener(InfoSuggestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
