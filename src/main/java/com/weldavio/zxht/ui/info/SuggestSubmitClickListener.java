package com.weldavio.zxht.ui.info;

import android.view.View;

class SuggestSubmitClickListener implements View.OnClickListener {
    final InfoSuggestActivity_ activity;

    SuggestSubmitClickListener(InfoSuggestActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Any click, whichever view it comes from, goes to the activity's onTypeClick.
     */
    @Override
    public void onClick(View v) {
        activity.onTypeClick();
    }
}
