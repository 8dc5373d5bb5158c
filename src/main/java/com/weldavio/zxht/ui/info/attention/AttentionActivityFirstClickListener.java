/*
 * Turns a click on the attached view into a call to onCloseClick on the generated attention
 * activity.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

class AttentionActivityFirstClickListener implements View.OnClickListener {
    final InfoAttentionActivity_ activity;

    AttentionActivityFirstClickListener(InfoAttentionActivity_ holder) {
        activity = holder;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClick();
    }
}
