package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * A click on this listener only forwards to onRetryClick.
 */
class ChooseBrandRetryClickListener implements View.OnClickListener {
    final ChooseBrandActivity_ activity;

    ChooseBrandRetryClickListener(ChooseBrandActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick();
    }
}
