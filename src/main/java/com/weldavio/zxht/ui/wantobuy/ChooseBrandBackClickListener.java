package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/**
 * A click on this listener only forwards to onChooseBrandBackClick.
 */
class ChooseBrandBackClickListener implements View.OnClickListener {
    final ChooseBrandActivity_ activity;

    ChooseBrandBackClickListener(ChooseBrandActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChooseBrandBackClick();
    }
}
