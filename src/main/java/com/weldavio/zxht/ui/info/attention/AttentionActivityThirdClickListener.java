/*
 * Turns a click on the attached view into a call to onBackClick on the generated attention
 * activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class AttentionActivityThirdClickListener implements View.OnClickListener {
    final InfoAttentionActivity_ activity;

    AttentionActivityThirdClickListener(InfoAttentionActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
