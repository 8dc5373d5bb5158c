/*
 * Forwards every click to the activity's onBackClick. The clicked view is ignored, so any view can
 * share it.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

class NoFlashClickListener implements View.OnClickListener {
    final NoFlashDetailActivity_ activity;

    NoFlashClickListener(final NoFlashDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackClick();
    }
}
