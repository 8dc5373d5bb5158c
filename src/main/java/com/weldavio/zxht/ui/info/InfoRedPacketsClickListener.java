package com.weldavio.zxht.ui.info;

import android.view.View;

/**
 * Sends any click to the fragment's red-packet screen; the view is unused.
 */
class InfoRedPacketsClickListener implements View.OnClickListener {
    final InfoFragment_ fragment;

    InfoRedPacketsClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openRedPackets();
    }
}
