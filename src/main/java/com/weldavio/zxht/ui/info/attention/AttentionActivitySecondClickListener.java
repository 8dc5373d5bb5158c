/*
 * Turns a click on the attached view into a call to onSearchClick on the generated attention
 * activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class AttentionActivitySecondClickListener implements View.OnClickListener {
    final InfoAttentionActivity_ activity;

    AttentionActivitySecondClickListener(InfoAttentionActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick();
    }
}
