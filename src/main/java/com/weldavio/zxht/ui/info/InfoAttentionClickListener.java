package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's followed-sellers screen; the view is unused.
 */
class InfoAttentionClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoAttentionClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAttentionList();
    }
}
